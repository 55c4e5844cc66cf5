/*
 * Defines the reply to a multimedia content packet: the head followed by a fixed 30-byte resource
 * id. The constructor that takes a packet copies its sequence id into the reply. main writes a
 * reply with a time-based id into a buffer of getPackageLength bytes, flips it and reads it back.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Content_MMS_Resp extends Standard_Head
{
	private static final long serialVersionUID = 1L;
	/**
	 * 50 = 20 (head) + 30 (resource id).
	 */
	public static final int PackageLength = 50;
	private String resourceID;

	public Standard_Content_MMS_Resp() {
		super(PackageLength, Content_MMS_Resp);
	}

	public Standard_Content_MMS_Resp(Standard_Head ss) {
		super(PackageLength, Content_MMS_Resp, ss.getSequenceId());
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// The resource id takes exactly 30 bytes, the same width that writePackage uses.
		setResourceID(ByteBuffer2str(inBuf,30));

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, getResourceID(), 30);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("ResourceID = ").append(getResourceID());
		return sf.toString();
	}

	public int getHeaderLength() {
		return HeaderLength;
	}

	public int getPackageLength() {
		return PackageLength;
	}


	public String getResourceID()
	{
		return this.resourceID;
	}

	public void setResourceID(String resourceID)
	{
		this.resourceID = resourceID;
	}
	public static void main(String[] args) throws Exception
	{
		Standard_Content_MMS_Resp ssm = new Standard_Content_MMS_Resp();
		// The current time in milliseconds, as text, serves as a resource id for the round trip.
		ssm.setResourceID(System.currentTimeMillis()+"");
		
		System.out.println(ssm.toString());

		int length = ssm.getPackageLength();
		ByteBuffer buf = ByteBuffer.allocate(length);
		try
		{
			ssm.writePackage(buf);
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		// Flips the buffer so the read starts where the write began.
		buf.flip();
		Standard_Content_MMS_Resp ssm2 = new Standard_Content_MMS_Resp();
		ssm2.readPackage(buf);

		System.out.println(ssm2.toString());
		
	}
}
