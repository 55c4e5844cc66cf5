/*
 * Defines the deliver packet: a head, a block of fixed-width fields (numbers, operator, region,
 * channel, product, type, level, reserve), a 2-byte message length and the raw message bytes.
 * readPackage and writePackage handle the fields in the same order, with channel id before product
 * id. messageFormat chooses how getContentString decodes the bytes and how setContentString
 * encodes text. setMessageContent is the path that keeps messageLength equal to the byte count,
 * and getPackageLength and writePackage size the packet from that length.
 */
package com.galmetec.protocol.standard12;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class Standard_Deliver extends Standard_Head
{
	private static final long serialVersionUID = 8055611421102198994L;
	/**
	 * 124 = 20 (head) + 21 + 21 + 2 + 20 + 2 + 2 + 2 + 4 + 4 + 2 + 2 + 20 + 2 fixed body bytes;
	 * the message bytes come after this.
	 */
	public static final int PackageLength = 124;
	private String srcMobile;
	private String destNumber;
	private short messageFormat;
	private String linkID;
	private short operatorID;
	private short provinceID;
	private short cityID;
	private int productID;
	private int channelID;
	private short messageType = MessageType_Normal;
	private short userLevel;
	private String reserve;
	private short messageLength;
	private byte[] messageContent = new byte[0];
	public static final short MessageType_CancelAll =-1;
	public static final short MessageType_CancelOne=0;
	public static final short MessageType_Order=1;
	public static final short MessageType_Normal=2;
	public static final short MessageType_Once=3;
	public static final short MessageType_CancelRepeat=4;
	public static final short MessageType_OrderRepeat=5;
	public static final short MessageType_CancelFail=6;
	public static final short MessageType_OrderFail=7;
	public static final short MessageType_NotOrder=8;

	public Standard_Deliver()
	{
		super(PackageLength, Deliver);
	}

	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		super.readPackage(inBuf);
		
		setSrcMobile(ByteBuffer2str(inBuf, 21));
		setDestNumber(ByteBuffer2str(inBuf, 21));
		setMessageFormat(inBuf.getShort());
		setLinkID(ByteBuffer2str(inBuf,20));
		setOperatorID(inBuf.getShort());
		setProvinceID(inBuf.getShort());
		setCityID(inBuf.getShort());
		setChannelID(inBuf.getInt());
		setProductID(inBuf.getInt());
		setMessageType(inBuf.getShort());
		setUserLevel(inBuf.getShort());
		setReserve(ByteBuffer2str(inBuf, 20));
		setMessageLength(inBuf.getShort());

		// Rejects a negative length, or one longer than what remains in the buffer, before the
		// array is allocated.
		if (getMessageLength() < 0 || getMessageLength() > inBuf.remaining())
		{
			throw new Exception("invalid message length: " + getMessageLength());
		}
		byte[] m = new byte[getMessageLength()];
		inBuf.get(m);
		setMessageContent(m.clone());
		
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception
	{
		// Sets the head's total to the fixed part plus the message, so a 10-byte message gives
		// 134.
		super.setTotalLength(PackageLength + getMessageLength());
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, getSrcMobile(), 21);
		str2ByteBuffer(outBuf, getDestNumber(), 21);
		outBuf.putShort(getMessageFormat());
		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putShort(getOperatorID());
		outBuf.putShort(getProvinceID());
		outBuf.putShort(getCityID());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getProductID());
		outBuf.putShort(getMessageType());
		outBuf.putShort(getUserLevel());
		str2ByteBuffer(outBuf, getReserve(), 20);
		outBuf.putShort(getMessageLength());
		outBuf.put(getMessageContent());
		return 0;
	}

	public String toString()
	{
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());
		sf.append("SourceMobile = ").append(getSrcMobile()).append(" ");
		sf.append("DestNumber = ").append(getDestNumber()).append(" ");
		sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("LinkId = ").append(getLinkID()).append(" ");
		sf.append("OperatorID = ").append(getOperatorID()).append(" ");
		sf.append("ProvinceID = ").append(getProvinceID()).append(" ");
		sf.append("CityID = ").append(getCityID()).append(" ");
		sf.append("ChannelID = ").append(getChannelID()).append(" ");
		sf.append("ProductID = ").append(getProductID()).append(" ");
		sf.append("MessageType = ").append(getMessageType()).append(" ");
		sf.append("UserLevel = ").append(getUserLevel()).append(" ");
		sf.append("Reserve = ").append(getReserve()).append(" ");
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");

		sf.append("MessageContent = ").append(getContentString());
		

		return sf.toString();
	}
	/**
	 * Builds a tab-separated line of the main fields. Newlines and single quotes in the content
	 * become spaces, so each record stays on one line and carries no quote characters.
	 */
	public String toDataString()
	{
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcMobile()).append("\t");
		sf.append(getDestNumber()).append("\t");
		sf.append(getLinkID()).append("\t");
		sf.append(getOperatorID()).append("\t");
		sf.append(getProvinceID()).append("\t");
		sf.append(getCityID()).append("\t");
		sf.append(getMessageType()).append("\t");
		sf.append(getMessageFormat()).append("\t");
		String temp=getContentString();
		temp=Standard_Head.replaceString(temp, "\n", " ");
		temp=Standard_Head.replaceString(temp, "'", " ");
		sf.append(temp);
		
		return sf.toString();
	}

	public int getHeaderLength()
	{
		return HeaderLength;
	}

	public int getPackageLength()
	{
		return PackageLength + getMessageLength();
	}

	/**
	 * Resets the head's total length from the current message length, in the same way writePackage
	 * does.
	 */
	public void setTotalLength()
	{
		super.setTotalLength(PackageLength + getMessageLength());
	}

	/**
	 * Decodes the bytes according to messageFormat. ASCII and GBK use GBK, UCS2 uses the named
	 * UCS-2 charset, and the binary group uses the platform default. Any other format, or a decode
	 * failure, gives hex text. Leading and trailing whitespace is trimmed from every result.
	 */
	public String getContentString()
	{
		String string;
		switch (messageFormat)
		{
		case MESSAGEFORMAT_ASCII:
		case MESSAGEFORMAT_GBK:
			try
			{
				string = new String(messageContent, "GBK");
			} catch (Exception e)
			{
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_UCS2:
			// UNICODE
			try
			{
				string = new String(messageContent, "iso-10646-ucs-2");
			} catch (Exception e)
			{
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_BINARY:
		case -128:
		case MESSAGEFORMAT_MMS:
			string = new String(messageContent);
			break;
		default:
			string = bytesToHexString(messageContent);
			break;
		}

		return string.trim();
	}

	/**
	 * Encodes text according to the current format. Formats without a case of their own use the
	 * platform default encoding.
	 */
	public void setContentString(String content)
	{
		switch (this.messageFormat)
		{
		case MESSAGEFORMAT_ASCII:
			setContentGBK(content);
			// setContentGBK switches the format to GBK, so ASCII is set again here to keep the
			// format the caller chose.
			this.messageFormat = MESSAGEFORMAT_ASCII;
			break;
		case MESSAGEFORMAT_BINARY:
		case MESSAGEFORMAT_MMS:
		default:
			setMessageContent(content.getBytes());
			break;
		case MESSAGEFORMAT_UCS2:
			setContentUnicode(content);
			break;
		case MESSAGEFORMAT_GBK:
			setContentGBK(content);
		}
	}

	/**
	 * On an unsupported encoding nothing is changed, including the format.
	 */
	public void setContentGBK(String content)
	{
		try
		{
			byte[] b = content.getBytes("GBK");
			setMessageContent(b);
			this.messageFormat = MESSAGEFORMAT_GBK;
		} catch (UnsupportedEncodingException e)
		{
		}
	}

	/**
	 * Java's UTF-16 encoder puts a 2-byte byte-order mark first, and that mark is removed here.
	 * "A" encodes as FE FF 00 41 and is stored as 00 41, big-endian UCS-2. Empty text stores an
	 * empty array and leaves the format as it was.
	 */
	public void setContentUnicode(String content)
	{
		if (content.length() == 0)
		{
			setMessageContent(new byte[0]);
		} else
		{
			try
			{
				byte[] b = content.getBytes("UTF-16");
				byte[] c = new byte[b.length - 2];
				System.arraycopy(b, 2, c, 0, b.length - 2);
				setMessageContent(c);
				this.messageFormat = MESSAGEFORMAT_UCS2;
			} catch (UnsupportedEncodingException e)
			{
			}
		}
	}

	public String getDestNumber()
	{
		if (this.destNumber == null)
		{
			this.destNumber = "";
		}
		return this.destNumber;
	}

	public byte[] getMessageContent()
	{
		return this.messageContent;
	}

	public short getMessageFormat()
	{
		return this.messageFormat;
	}

	public short getMessageLength()
	{
		return this.messageLength;
	}

	public short getMessageType()
	{
		return this.messageType;
	}

	public String getSrcMobile()
	{
		if (this.srcMobile == null)
		{
			this.srcMobile = "";
		}
		return this.srcMobile;
	}

	public short getCityID()
	{
		return this.cityID;
	}

	public short getOperatorID()
	{
		return this.operatorID;
	}

	public short getProvinceID()
	{
		return this.provinceID;
	}

	public void setDestNumber(String destNumber)
	{
		this.destNumber = destNumber;
	}

	/**
	 * Also sets messageLength, cast to short. Arrays longer than 32767 bytes therefore wrap to a
	 * negative length.
	 */
	public void setMessageContent(byte[] messageContent)
	{
		this.messageContent = messageContent;
		setMessageLength((short) this.messageContent.length);
	}

	public void setMessageFormat(short messageFormat)
	{
		this.messageFormat = messageFormat;
	}

	public void setMessageLength(short messageLength)
	{
		this.messageLength = messageLength;
	}

	public void setMessageType(short messageType)
	{
		this.messageType = messageType;
	}

	public void setSrcMobile(String sourceMobile)
	{
		this.srcMobile = sourceMobile;
	}

	public void setCityID(short cityID)
	{
		this.cityID = cityID;
	}

	public void setOperatorID(short operatorID)
	{
		this.operatorID = operatorID;
	}

	public void setProvinceID(short provinceID)
	{
		this.provinceID = provinceID;
	}

	public int getChannelID()
	{
		return channelID;
	}

	public void setChannelID(int channelID)
	{
		this.channelID = channelID;
	}

	public String getLinkID()
	{
		if (this.linkID == null)
		{
			this.linkID = "";
		}
		return this.linkID;
	}

	public void setLinkID(String linkID)
	{
		this.linkID = linkID;
	}

	public int getProductID()
	{
		return productID;
	}

	public void setProductID(int productID)
	{
		this.productID = productID;
	}

	public short getUserLevel()
	{
		return userLevel;
	}

	public void setUserLevel(short userLevel)
	{
		this.userLevel = userLevel;
	}

	public String getReserve()
	{
		if (this.reserve == null)
		{
			this.reserve = "";
		}
		return this.reserve;
	}

	public void setReserve(String reserve)
	{
		this.reserve = reserve;
	}

	public long getSequenceId()
	{

		return super.getSequenceId();
	}

	public void setSequenceId(long sequenceId)
	{

		super.setSequenceId(sequenceId);
	}

}
