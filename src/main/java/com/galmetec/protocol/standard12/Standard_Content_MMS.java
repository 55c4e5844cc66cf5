/*
 * Defines a multimedia content packet: a head, a keep date, a resource count, the summed content
 * length, one entry per resource and a 30-byte resource id. Resources are added through
 * addMessageContent or addMessageContentID, which keep the count and the length fields current.
 * getPackageLength adds each entry's length to the fixed part and writes the total into the head.
 * writePackage writes the list in order and readPackage reads it back using the count. main builds
 * a two-file packet, writes it to a buffer of the computed size and reads it back.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class Standard_Content_MMS extends Standard_Head
{
	private static final long serialVersionUID = 1L;
	/**
	 * 58 = 20 (head) + 2 (keep date) + 2 (file count) + 4 (message length) + 30 (resource id).
	 */
	public static final int PackageLength = 58;
	/**
	 * Upper bound on the summed file content length, enforced when content is added.
	 */
	public static final int maxLength = 102400;
	private short messageKeepDate;
	private short messageFileSize;
	private int messageLength;
	private List<MMS_ResourceContent> messageContent = new LinkedList<MMS_ResourceContent>();
	private String resourceID;

	public Standard_Content_MMS() {
		super(PackageLength, Content_MMS);
	}

	public Standard_Content_MMS(long sequenceId) {
		super(PackageLength, Content_MMS, sequenceId);
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		setMessageKeepDate(inBuf.getShort());
		setMessageFileSize(inBuf.getShort());
		setMessageLength(inBuf.getInt());

		// The count read just before this loop decides how many resource entries are parsed.
		for (int i = 0; i < getMessageFileSize(); i++) {
			MMS_ResourceContent mr = new MMS_ResourceContent(inBuf);
			this.messageContent.add(mr);
		}

		setResourceID(ByteBuffer2str(inBuf, 30));

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		// getPackageLength also sets the head's total length, so the head written next covers
		// every resource entry.
		super.setTotalLength(getPackageLength());
		super.writePackage(outBuf);

		outBuf.putShort(getMessageKeepDate());
		// The count written is the real list size, not the stored messageFileSize field.
		short fileSize = (short) getMessageContent().size();
		outBuf.putShort(fileSize);
		outBuf.putInt(getMessageLength());

		for (int i = 0; i < fileSize; i++) {
			MMS_ResourceContent mr = getMessageContent()
					.get(i);
			mr.writePackage(outBuf);
		}

		str2ByteBuffer(outBuf, getResourceID(), 30);

		return 0;
	}

	@Override
	public int getPackageLength() {
		// Two resources of lengths 150 and 40 give 58 + 150 + 40 = 248, which is also stored as
		// the total length.
		short fileSize = (short) getMessageContent().size();
		int tlength =PackageLength;
		for (int i = 0; i < fileSize; i++)
		{
			tlength += getMessageContent().get(i)
					.getLength();
		}
		super.setTotalLength(tlength);
		return tlength;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("MessageKeepDate = ").append(getMessageKeepDate()).append(" ");
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");
		sf.append("MessageFileSize = ").append(getMessageFileSize()).append(" ");
		for (int i = 0; i < getMessageFileSize(); i++) {
			sf.append("MessageContent = ")
					.append(getMessageContent().get(i)
							.toStirng()).append(" ");
		}

		return sf.toString();
	}

	public int getHeaderLength() {
		return HeaderLength;
	}

	public short getMessageFileSize() {
		return this.messageFileSize;
	}

	public short getMessageKeepDate() {
		return this.messageKeepDate;
	}

	public void setMessageKeepDate(short messageKeepDate) {
		this.messageKeepDate = messageKeepDate;
	}

	public void setMessageFileSize(short messageFileSize) {
		this.messageFileSize = messageFileSize;
	}

	public int getMessageLength() {
		return this.messageLength;
	}

	public void setMessageLength(int messageLength) {
		this.messageLength = messageLength;
	}

	public List<MMS_ResourceContent> getMessageContent() {
		return this.messageContent;
	}

	public void setMessageContent(List<MMS_ResourceContent> messageContent) {
		this.messageContent = messageContent;
	}

	public String getResourceID() {
		if (this.resourceID == null) {
			this.resourceID = "";
		}
		return this.resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * Checks the limit before anything is changed, so a file that would push the total past 102400
	 * is rejected and the object stays as it was.
	 */
	public void addMessageContent(String fileName, byte[] fileContent) throws Exception {

		MMS_ResourceContent mr = new MMS_ResourceContent(fileName,fileContent);   
		if (getMessageLength() + mr.getFileContentLength() > maxLength) {
			throw new Exception("length error, > "+maxLength);
		}
		
		getMessageContent().add(mr);
		setMessageFileSize((short) getMessageContent().size());
		
		setMessageLength(getMessageLength() + mr.getFileContentLength());
	}

	/**
	 * Replaces every resource with a single entry whose content is the file name's bytes. The
	 * limit is checked after the replacement, so on failure the object already holds the new
	 * entry.
	 */
	public void addMessageContentID(String fileName) throws Exception {

		MMS_ResourceContent mr = new MMS_ResourceContent(fileName,fileName.getBytes());   
		
		getMessageContent().clear();
		getMessageContent().add(mr);
		setMessageFileSize((short) 1);
		
		setMessageLength(mr.getFileContentLength());
		if (getMessageLength() > maxLength) {
			throw new Exception("length error, > "+maxLength);
		}
	}

	public static void main(String[] args) throws Exception {
		Standard_Content_MMS ssm = new Standard_Content_MMS();
		ssm.setMessageKeepDate((short) 10);
		String str="<smil><head><tittle>测试－GIF89</tittle></head><body><par dur=\"15s\"><text src=\"a.txt\" /></par></body></smil>";
		
		ssm.addMessageContent("smil.smil",str.getBytes());
		
		ssm.addMessageContent("a.txt","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes());
		
		System.out.println(ssm.toString());

		int length = ssm.getPackageLength();
		// The buffer is sized from getPackageLength, which counts the two resources just added.
		ByteBuffer buf = ByteBuffer.allocate(length);
		try {
			ssm.writePackage(buf);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Flips the buffer so readPackage starts at the first byte written.
		buf.flip();
		Standard_Content_MMS ssm2 = new Standard_Content_MMS();
		ssm2.readPackage(buf);

		System.out.println(ssm2.toString());
		
	}

}
