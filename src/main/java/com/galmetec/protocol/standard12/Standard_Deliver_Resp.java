/*
 * Defines the reply to a deliver packet, which is only the 20-byte head. Two of its constructors
 * set that length and a sequence id, either given directly or copied from the deliver being
 * answered. The default constructor passes only the command to the head.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Deliver_Resp extends Standard_Head
{
	private static final long serialVersionUID = 7051636138352645473L;
	public static final int PackageLength = 20;

	public Standard_Deliver_Resp()
	{
		super(Deliver_Resp);
	}
	public Standard_Deliver_Resp(long sequenceId)
	{
		super(PackageLength, Deliver_Resp,sequenceId);
	}

	/**
	 * The reply takes the delivered packet's sequence id so the two can be paired.
	 */
	public Standard_Deliver_Resp(Standard_Inner_Deliver sd)
	{
		super(PackageLength, Deliver_Resp, sd.getSequenceId());
	}

	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		super.readPackage(inBuf);

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception
	{
		super.writePackage(outBuf);

		return 0;
	}

	/**
	 * The head is the whole reply, so the header length equals the package length.
	 */
	public int getHeaderLength()
	{
		return PackageLength;
	}

	public int getPackageLength()
	{
		return PackageLength;
	}
}
