/*
 * Holds one named file and its bytes, and converts it to and from a ByteBuffer. The layout is a
 * 2-byte name length, the name bytes, a 4-byte content length and the content bytes. The
 * ByteBuffer constructor reads these fields in order, writePackage writes them, and getLength sums
 * the same sizes so a buffer can be sized beforehand.
 */
package com.galmetec.protocol.standard12;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MMS_ResourceContent implements Serializable {
	
	private short fileNameLength;

	private String fileName;
	
	private int fileContentLength;
	
	private byte[] fileContent;

	
	public short getFileNameLength() {
		return fileNameLength;
	}

	
	public void setFileNameLength(short fileNameLength) {
		this.fileNameLength = fileNameLength;
	}

	
	public String getFileName() {
		return fileName;
	}

	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	
	public int getFileContentLength() {
		return fileContentLength;
	}

	
	public void setFileContentLength(int fileContentLength) {
		this.fileContentLength = fileContentLength;
	}

	
	public byte[] getFileContent() {
		return fileContent;
	}

	
	public void setFileContent(byte[] fileContent) {
		this.fileContent = fileContent;
	}

	/**
	 * A null or empty name is rejected and null content becomes an empty array. The content array
	 * is cloned, so later changes to the caller's array do not reach this object.
	 */
	public MMS_ResourceContent(String pFileName, byte[] pFileContent) throws Exception {
		super();
		if(pFileName == null || pFileName.equals("")){
			throw new Exception("fileName error");
		}
		if(pFileContent == null || pFileContent.length == 0){
			pFileContent = new byte[0];
		}
		this.fileNameLength = (short) pFileName.getBytes().length;
		this.fileName = pFileName;
		this.fileContentLength = pFileContent.length;
		this.fileContent = pFileContent.clone();
	}
	
	public MMS_ResourceContent(ByteBuffer inBuf) {
		super();
		this.setFileNameLength(inBuf.getShort());
		byte[] m = new byte[checkedLength(inBuf, this.getFileNameLength())];
		inBuf.get(m);
		this.setFileName(new String(m));		
		this.setFileContentLength(inBuf.getInt());
		m = new byte[checkedLength(inBuf, this.getFileContentLength())];
		inBuf.get(m);
		this.setFileContent(m.clone());
	}
	
	/**
	 * Checks each length read from the buffer. A negative value, such as a name length above 32767
	 * read back as a signed short, or a value larger than what remains, throws before any
	 * allocation.
	 */
	private static int checkedLength(ByteBuffer inBuf, int length){
		if(length < 0 || length > inBuf.remaining()){
			throw new BufferUnderflowException();
		}
		return length;
	}
	
	public void writePackage(ByteBuffer outBuf){
		outBuf.putShort( (short) this.getFileName().getBytes().length );
		outBuf.put(this.getFileName().getBytes());
		outBuf.putInt(this.getFileContent().length);
		outBuf.put(this.getFileContent());
	}
	
	/**
	 * For a name "a.png" and 100 content bytes this gives 2 + 4 + 5 + 100 = 111.
	 */
	public int getLength(){
		int temp = 2 + 4;
		temp = temp + this.getFileName().getBytes().length;
		temp = temp + this.getFileContent().length;
		return temp;
	}
	
	public String toStirng(){
		return this.getFileName() + " " + this.getFileContent().length;
	}


}
