/*
 * Represents a 20-byte keep-alive packet with command ID Active that has no body. Reading and
 * writing go entirely through Standard_Head, and both length getters report the fixed 20 bytes.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Active extends Standard_Head {
	
	private static final long serialVersionUID = 6443613203761457157L;
	
	public static final int PackageLength = 20;

	public Standard_Active(){
		// Without an explicit id, the packet carries the fixed sequence id 1000000000000001.
		super(PackageLength, Active, 1000000000000001L);
	}
	
	public Standard_Active(long sequenceId){
		super(PackageLength, Active, sequenceId);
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
