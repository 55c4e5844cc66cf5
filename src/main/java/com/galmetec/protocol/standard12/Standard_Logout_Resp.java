/*
 * Represents the reply to a logout, made of the head alone. The constructor that takes a
 * Standard_Logout copies its sequence ID, so the reply pairs with the request.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Logout_Resp extends Standard_Head {
	
	private static final long serialVersionUID = -4020630858094177903L;

	public static final int PackageLength = 20;
	
	public Standard_Logout_Resp(){
		super(Logout_Resp);
	}

	public Standard_Logout_Resp(Standard_Logout sl) {
		super(PackageLength,Logout_Resp,sl.getSequenceId());
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The total length is not reset here, so the head keeps whatever the constructor set.
		super.writePackage(outBuf);
		return 0;
	}


	public int getHeaderLength() {
		return HeaderLength;
	}
	public int getPackageLength(){
		return PackageLength; 
	}
	
}
