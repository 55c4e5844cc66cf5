/*
 * Extends the base package contract with parsing from a data string and a sequence number,
 * alongside the buffer read and write methods.
 */
package com.galmetec.protocol.base;

import java.nio.ByteBuffer;

public interface IDataPackage extends IPackage{
	public abstract int readPackage(ByteBuffer inBuf) throws Exception; 
	public abstract int writePackage(ByteBuffer outBuf) throws Exception;
	public abstract int getHeaderLength();	
	public abstract int getPackageLength();	
	public abstract IDataPackage fromDataStr(String dataStr);
	public abstract int getSeqNum();
}
