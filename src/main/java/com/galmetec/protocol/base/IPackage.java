/*
 * Base contract for serializable protocol packages that read from and write to ByteBuffers, report
 * their header and total lengths, and carry a command id.
 */
package com.galmetec.protocol.base;

import java.io.Serializable;
import java.nio.ByteBuffer;

public interface IPackage extends Serializable{
	public static final int LenLength = 4;
	public abstract int readPackage(ByteBuffer inBuf) throws Exception; 
	public abstract int writePackage(ByteBuffer outBuf) throws Exception;
	public abstract int getHeaderLength();	
	public abstract int getPackageLength();
	public abstract int getCmdId();
	public abstract void setCmdId(int cmdID);
}
