/*
 * Represents the reply to a login, made of the head alone. Building it from a Standard_Login
 * copies the request's sequence ID, so the reply can be matched to its request.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Login_Resp extends Standard_Head {
	
	private static final long serialVersionUID = -8390642673897796567L;

	public static final int PackageLength = 20;
	
	public Standard_Login_Resp(){
		super(Login_Resp);
	}

	public Standard_Login_Resp(Standard_Login sl) {
		super(PackageLength,Login_Resp,sl.getSequenceId());
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Unlike the requests, this does not reset the total length, so the head keeps whatever
		// the constructor set.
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
