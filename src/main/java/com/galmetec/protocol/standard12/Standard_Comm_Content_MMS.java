/*
 * Represents an MMS content packet with command ID Comm_Content_MMS: the parent's content body
 * followed by a 4-byte source client ID. readPackage and writePackage handle the parent's fields
 * first and the int last. The copy constructor converts a plain content packet into this form.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Comm_Content_MMS extends Standard_Content_MMS {

	private static final long serialVersionUID = 2810314584340784849L;
	
	public static final int PackageLength = 62;

	/**
	 * Defaults to 1000 until it is set or read from the wire.
	 */
	private int srcClientID = 1000;
	
	public Standard_Comm_Content_MMS(){
		super();
		this.setCommandID(Comm_Content_MMS);
		this.setTotalLength(PackageLength);
	}
	
	public Standard_Comm_Content_MMS(long sequenceId){
		super();
		this.setCommandID(Comm_Content_MMS);
		this.setTotalLength(PackageLength);
		this.setSequenceId(sequenceId);
	}
	
	/**
	 * Copies the sequence id and message fields from the plain packet, while srcClientID keeps its
	 * default of 1000.
	 */
	public Standard_Comm_Content_MMS(Standard_Content_MMS content_mms){
		super();
		this.setCommandID(Comm_Content_MMS);
		this.setTotalLength(PackageLength);
		this.setSequenceId(content_mms.getSequenceId());
		this.setMessageContent(content_mms.getMessageContent());
		this.setMessageFileSize(content_mms.getMessageFileSize());
		this.setMessageKeepDate(content_mms.getMessageKeepDate());
		this.setMessageLength(content_mms.getMessageLength());
		this.setResourceID(content_mms.getResourceID());
	}
	
	public int getPackageLength() {		
		// The extra 4 is the int srcClientID appended after the parent's body.
		return super.getPackageLength() + 4;
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setSrcClientID(inBuf.getInt());
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		// Written after the parent's fields, matching the order readPackage reads them in.
		outBuf.putInt(this.getSrcClientID());
		return 0;
	}
	
	public String toString(){
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SrcClientID = ").append(this.getSrcClientID()).append(" ");
		return sf.toString();
	}

	
	public int getSrcClientID() {
		return srcClientID;
	}

	
	public void setSrcClientID(int srcClientID) {
		this.srcClientID = srcClientID;
	}
	
	
	
	

}
