/*
 * Represents the 20-byte header-only reply to Active. Reading and writing go entirely through
 * Standard_Head.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Active_Resp extends Standard_Head {

	private static final long serialVersionUID = -3412151112126547785L;
	
	public static final int PackageLength = 20;

	public Standard_Active_Resp(){
		// Passes only the command ID, so the length and sequence id are whatever this
		// Standard_Head constructor sets until readPackage fills them.
		super(Active_Resp);
	}
	
	public Standard_Active_Resp(long sequenceId){
		super(PackageLength, Active_Resp, sequenceId);
	}
	
	/**
	 * Copies the request's sequence id so that the reply can be matched to its Active packet.
	 */
	public Standard_Active_Resp(Standard_Active sa){
		super(PackageLength, Active_Resp, sa.getSequenceId());
	}
		
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception{
		super.writePackage(outBuf);
		return 0;
	}
	
	public int getHeaderLength(){
		return PackageLength;
	}
	
	public int getPackageLength(){
		return PackageLength;
	}
	
}
