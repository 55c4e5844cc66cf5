/*
 * Represents the reply to Comm_Content_MMS: the parent's response body followed by a 4-byte source
 * client ID, with a fixed length of 54. readPackage and writePackage handle the parent's fields
 * first and the int last. getStandard converts the reply back into a plain
 * Standard_Content_MMS_Resp.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Comm_Content_MMS_Resp extends Standard_Content_MMS_Resp {

	private static final long serialVersionUID = 2810314584340784849L;
	
	public static final int PackageLength = 54;

	private int srcClientID = 1000;
	
	public Standard_Comm_Content_MMS_Resp(){
		super();
		this.setCommandID(Comm_Content_MMS_Resp);
		this.setTotalLength(PackageLength);
	}
	
	public Standard_Comm_Content_MMS_Resp(long sequenceId){
		super();
		this.setCommandID(Comm_Content_MMS_Resp);
		this.setTotalLength(PackageLength);
		this.setSequenceId(sequenceId);
	}
	
	/**
	 * Only the sequence id is taken from the request, so srcClientID keeps its default of 1000
	 * unless it is set.
	 */
	public Standard_Comm_Content_MMS_Resp(Standard_Comm_Content_MMS content_mms){
		super();
		this.setCommandID(Comm_Content_MMS_Resp);
		this.setTotalLength(PackageLength);
		this.setSequenceId(content_mms.getSequenceId());
	}
	
	public Standard_Content_MMS_Resp getStandard(){
		// Builds the plain response from this one, then copies the status and resource id into it
		// explicitly, so srcClientID is left behind.
		Standard_Content_MMS_Resp resp = new Standard_Content_MMS_Resp(this);
		resp.setCommandStatus(this.getCommandStatus());
		resp.setResourceID(this.getResourceID());
		return resp;
	}
	
	public int getPackageLength() {		
		// Always 54, whatever the parent reports.
		return PackageLength;
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setSrcClientID(inBuf.getInt());
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		// Appended after the parent's fields, in the same position readPackage expects it.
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
