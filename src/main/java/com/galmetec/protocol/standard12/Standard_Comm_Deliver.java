/*
 * Holds one delivered short message as it moves between the forwarding system and its clients. It
 * converts the message to and from a byte stream, a Standard_Deliver and two text forms.
 * readPackage and writePackage walk the same fields in the same order after the Standard_Head
 * header, so a field added to one must go in the other at the same position. The body has a
 * variable size: messageLength tracks it, setMessageContent updates it, and the header's total
 * length is PackageLength plus that value. messageFormat decides how the body bytes become text
 * and back.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;
import java.util.Date;

public class Standard_Comm_Deliver extends Standard_Head
{
	/** 版本号 */
	private static final long serialVersionUID = 4427080472134085580L;

	// 通信信息包长度
	public static int PackageLength = 190;

	// 上发源客户端ID
	protected int srcClientID;

	// 下发目标客户端ID
	protected int desClientID;

	//接收的时间
	protected long receiveTime = System.currentTimeMillis();
	//发送的时间
	protected long sendTime = System.currentTimeMillis();
	//发送的次数
	protected short sendCount;

	// 消息充值后的用户号码
	private String srcMobile = "";

	// 下发给用户的号码(SP发醒的子号码)
	private String destNumber = "";

	// 消息ID
	private String messageID = "";

	// 业务代码
	private String serviceCode = "";

	// 消息内容格式，0，标准GSM短信；1，OTA短信；2，铃声短信；3，图片短信 4 WapPush; 8：UNICODE；15，GBK
	private short messageFormat;

	// md-linkid
	private String linkID = "";

	// 运营商id
	private short operatorID;

	// 省份id
	private short provinceID;

	// 地市id
	private short cityID;

	// 区县id
	private short countyID;

	// 通道id
	private int channelID;

	// 产品ID
	private int productID;

	// 归属业务代码id
	private int serviceCodeID;

	// 消息分类，-1，取消所有包月；0，指定业务代码取消包月；1，包月成功；2，普通上行；3，点播扣费短信
	// 4，已经取消过，重复取消（提供给内容回调） 5, 已经订购过，重复订购（提供给内容回调）
	// 6，点播失败，指定业务代码取消包月失败（提供给计费回调） 7，点播失败，包月失败（提供给计费回调） 8，点播不成功，无法找到有效订购关系；
	private short messageType = MessageType_Normal;

	// 客户等级
	private short userLevel;

	// 预留字段
	private String reserve = "";

	// 消息内容长度
	private short messageLength;

	// 消息内容 可能为空
	private byte[] messageContent = new byte[0];

	// 消息分类 - 取消所有包月
	public static final short MessageType_CancelAll = -1;
	// 消息分类 - 指定业务取消包月
	public static final short MessageType_CancelOne = 0;
	// 消息分类 - 包月订购
	public static final short MessageType_Order = 1;
	// 消息分类 - 上行
	public static final short MessageType_Normal = 2;
	// 消息分类 - 点播
	public static final short MessageType_Once = 3;
	// 消息分类 - 重复取消
	public static final short MessageType_CancelRepeat = 4;
	// 消息分类 - 重复订购
	public static final short MessageType_OrderRepeat = 5;
	// 消息分类 - 取消失败
	public static final short MessageType_CancelFail = 6;
	// 消息分类 - 点播失败
	public static final short MessageType_OrderFail = 7;
	// 消息分类 - 点播不成功，无法找到有效订购关系
	public static final short MessageType_NotOrder = 8;

	/**
	 * Every field starts at its default: empty strings, zero IDs, type MessageType_Normal, an
	 * empty body, and both timestamps at the moment of construction.
	 */
	public Standard_Comm_Deliver()
	{
		super(Comm_Deliver);
	}

	/**
	 * Copies the routing and content fields of a Standard_Deliver and reuses its sequence id. The
	 * client IDs, messageID, serviceCode, countyID, serviceCodeID and sendCount are not copied and
	 * keep their defaults.
	 */
	public Standard_Comm_Deliver(Standard_Deliver sd)
	{
		// The total length is PackageLength plus the source's declared body length, e.g. 190 + 12
		// = 202 for a 12-byte body; writePackage recomputes it from this object's own length
		// anyway.
		super(PackageLength + sd.getMessageLength(), Comm_Deliver, sd
				.getSequenceId());
		this.setSrcMobile(sd.getSrcMobile());
		this.setDestNumber(sd.getDestNumber());
		// setMessageFormat turns a negative source format into MESSAGEFORMAT_GBK, so the copy may
		// not keep the source's exact value.
		this.setMessageFormat(sd.getMessageFormat());
		this.setLinkID(sd.getLinkID());
		this.setOperatorID(sd.getOperatorID());
		this.setProvinceID(sd.getProvinceID());
		this.setCityID(sd.getCityID());
		this.setProductID(sd.getProductID());
		this.setChannelID(sd.getChannelID());
		this.setMessageType(sd.getMessageType());
		this.setUserLevel(sd.getUserLevel());
		this.setReserve(sd.getReserve());
		// setMessageContent on the next line sets messageLength again from the array size, so the
		// body's real size wins if the declared length differs.
		this.setMessageLength(sd.getMessageLength());
		this.setMessageContent(sd.getMessageContent());
	}

	/**
	 * Reverse of the converting constructor. It moves the same subset of fields, and the same
	 * content array reference, into a new Standard_Deliver.
	 */
	public Standard_Deliver toStandardDeliver()
	{
		Standard_Deliver sd = new Standard_Deliver();
		sd.setSequenceId(this.getSequenceId());
		sd.setSrcMobile(this.getSrcMobile());
		sd.setDestNumber(this.getDestNumber());
		sd.setMessageFormat(this.getMessageFormat());
		sd.setLinkID(this.getLinkID());
		sd.setOperatorID(this.getOperatorID());
		sd.setProvinceID(this.getProvinceID());
		sd.setCityID(this.getCityID());
		sd.setProductID(this.getProductID());
		sd.setChannelID(this.getChannelID());
		sd.setMessageType(this.getMessageType());
		sd.setUserLevel(this.getUserLevel());
		sd.setReserve(this.getReserve());
		sd.setMessageLength(this.getMessageLength());
		sd.setMessageContent(this.getMessageContent());
		return sd;
	}

	/**
	 * 从通信流中获取数据
	 * 
	 * @param inBuf
	 *            通信流
	 * @return 处理结果 0:处理成功
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		// The header is read first, leaving inBuf at the client IDs. Every read below must match
		// the order and widths used by writePackage.
		super.readPackage(inBuf);
		this.setSrcClientID(inBuf.getInt());
		this.setDesClientID(inBuf.getInt());
		this.setReceiveTime(inBuf.getLong());
		this.setSendTime(inBuf.getLong());
		this.setSendCount(inBuf.getShort());
		// String fields have fixed widths (21, 21, 24, 10, and 20 for linkID and reserve), the
		// same widths writePackage passes to str2ByteBuffer.
		this.setSrcMobile(ByteBuffer2str(inBuf, 21));
		this.setDestNumber(ByteBuffer2str(inBuf, 21));
		this.setMessageID(ByteBuffer2str(inBuf, 24));
		this.setServiceCode(ByteBuffer2str(inBuf, 10));
		this.setMessageFormat(inBuf.getShort());
		this.setLinkID(ByteBuffer2str(inBuf, 20));
		this.setOperatorID(inBuf.getShort());
		this.setProvinceID(inBuf.getShort());
		this.setCityID(inBuf.getShort());
		this.setCountyID(inBuf.getShort());
		this.setChannelID(inBuf.getInt());
		this.setProductID(inBuf.getInt());
		this.setServiceCodeID(inBuf.getInt());
		this.setMessageType(inBuf.getShort());
		this.setUserLevel(inBuf.getShort());
		this.setReserve(ByteBuffer2str(inBuf, 20));
		this.setMessageLength(inBuf.getShort());
		int length = this.getMessageLength();
		// messageLength is a signed short from the stream, so a corrupt package can give a
		// negative value or one past the bytes left. For example, a length of 300 with 120 bytes
		// remaining is rejected here rather than failing inside inBuf.get.
		if (length < 0 || length > inBuf.remaining())
		{
			throw new IllegalArgumentException("invalid message length: "
					+ length);
		}
		byte[] m = new byte[length];
		inBuf.get(m);
		// setMessageContent resets messageLength from the array size, which equals length after
		// the check above.
		this.setMessageContent(m.clone());
		return 0;
	}

	/**
	 * 将数据转成通信流
	 * 
	 * @param outBuf
	 *            通信流
	 * @return 处理结果 0:处理成功
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception
	{
		// The total length is refreshed before the header is written, so the header reflects a
		// body changed after construction.
		super.setTotalLength(PackageLength + this.getMessageLength());
		super.writePackage(outBuf);
		// Counting the widths given to str2ByteBuffer, the fields from here through messageLength
		// take 170 bytes, followed by messageLength bytes of content.
		outBuf.putInt(this.getSrcClientID());
		outBuf.putInt(this.getDesClientID());
		outBuf.putLong(this.getReceiveTime());
		outBuf.putLong(this.getSendTime());
		outBuf.putShort(this.getSendCount());
		str2ByteBuffer(outBuf, this.getSrcMobile(), 21);
		str2ByteBuffer(outBuf, this.getDestNumber(), 21);
		str2ByteBuffer(outBuf, this.getMessageID(), 24);
		str2ByteBuffer(outBuf, this.getServiceCode(), 10);
		outBuf.putShort(this.getMessageFormat());
		str2ByteBuffer(outBuf, this.getLinkID(), 20);
		outBuf.putShort(this.getOperatorID());
		outBuf.putShort(this.getProvinceID());
		outBuf.putShort(this.getCityID());
		outBuf.putShort(this.getCountyID());
		outBuf.putInt(this.getChannelID());
		outBuf.putInt(this.getProductID());
		outBuf.putInt(this.getServiceCodeID());
		outBuf.putShort(this.getMessageType());
		outBuf.putShort(this.getUserLevel());
		str2ByteBuffer(outBuf, this.getReserve(), 20);
		// This writes the field, not the array size. The two agree unless setMessageLength is
		// called after setMessageContent.
		outBuf.putShort(this.getMessageLength());
		outBuf.put(this.getMessageContent());
		return 0;
	}

	/**
	 * 类对象的信息
	 * 
	 * @return 类对象信息
	 */
	public String toString()
	{
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SrcClientID = ").append(this.getSrcClientID()).append(" ");
		sf.append("DesClientID = ").append(this.getDesClientID()).append(" ");
		sf.append("ReceiveTime = ").append(this.getReceiveTime()).append(" ");
		sf.append("Sendtime = ").append(this.getSendTime()).append(" ");
		sf.append("SendCount = ").append(this.getSendCount()).append(" ");
		sf.append("SrcMobile = ").append(this.getSrcMobile()).append(" ");
		sf.append("DestNumber = ").append(this.getDestNumber()).append(" ");
		sf.append("MessageID = ").append(this.getMessageID()).append(" ");
		sf.append("ServiceCode = ").append(this.getServiceCode()).append(" ");
		sf.append("MessageFormat = ").append(this.getMessageFormat()).append(
				" ");
		sf.append("LinkId = ").append(this.getLinkID()).append(" ");
		sf.append("OperatorID = ").append(this.getOperatorID()).append(" ");
		sf.append("ProvinceID = ").append(this.getProvinceID()).append(" ");
		sf.append("CityID = ").append(this.getCityID()).append(" ");
		sf.append("CountryID = ").append(this.getCountyID()).append(" ");
		sf.append("channelID = ").append(this.getChannelID()).append(" ");
		sf.append("ProductID = ").append(this.getProductID()).append(" ");
		sf.append("ServiceCodeID = ").append(this.getServiceCodeID()).append(
				" ");
		sf.append("MessageType = ").append(this.getMessageType()).append(" ");
		sf.append("UserLevel = ").append(this.getUserLevel()).append(" ");
		sf.append("Reserve = ").append(this.getReserve()).append(" ");
		sf.append("MessageLength = ").append(this.getMessageLength())
				.append(" ");
		sf.append("MessageContent = ").append(this.getContentString());
		return sf.toString();
	}

	/**
	 * 将数据的属性转成字符串格式，制表符分隔
	 * 
	 * @return String
	 */
	public String toDataString()
	{
		StringBuffer sf = new StringBuffer();
		// The two leading tabs give two empty columns before the sequence id, the layout
		// Standard_Comm_Report.fromDataStr skips over for reports.
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(this.getSrcClientID()).append("\t");
		sf.append(this.getDesClientID()).append("\t");
		// Timestamps are written as formatDate text, not as raw epoch milliseconds.
		sf.append(formatDate(new Date(this.getReceiveTime()))).append("\t");
		sf.append(formatDate(new Date(this.getSendTime()))).append("\t");
		sf.append(this.getSrcMobile()).append("\t");
		sf.append(this.getDestNumber()).append("\t");
		sf.append(this.getLinkID()).append("\t");
		sf.append(this.getSendCount()).append("\t");
		sf.append(this.getOperatorID()).append("\t");
		sf.append(this.getProvinceID()).append("\t");
		sf.append(this.getCityID()).append("\t");
		sf.append(this.getCountyID()).append("\t");
		sf.append(this.getServiceCode()).append("\t");
		sf.append(this.getServiceCodeID()).append("\t");
		sf.append(this.getProductID()).append("\t");
		sf.append(this.getChannelID()).append("\t");
		sf.append(this.getMessageID()).append("\t");
		sf.append(this.getMessageType()).append("\t");
		sf.append(this.getMessageFormat()).append("\t");
		sf.append(this.getMessageLength()).append("\t");

		// 排除换行的影响
		String temp = replaceString(this.getContentString(), "\n", " ");
		// Apostrophes, carriage returns and tabs are blanked too, so the body cannot split the
		// record across lines or add tab columns.
		temp = replaceString(temp, "\'", " ");
		temp = replaceString(temp, "\r", " ");
		temp = replaceString(temp, "\t", " ");
		sf.append(temp);
		return sf.toString();
	}

	/**
	 * 通信包头固定长度
	 * 
	 * @return 包头长度
	 */
	public int getHeaderLength()
	{
		return HeaderLength;
	}

	/**
	 * getPackageLength 将要传送的数据长度
	 * 
	 * @return 数据包总长度
	 */
	public int getPackageLength()
	{
		// The 190-byte fixed part plus the variable body, e.g. 190 + 70 = 260.
		return PackageLength + this.getMessageLength();
	}

	/**
	 * Same computation writePackage does first, for callers that need the header length set before
	 * writing.
	 */
	public void setTotalLength()
	{
		super.setTotalLength(PackageLength + this.getMessageLength());
	}

	/**
	 * 获得实际消息内容
	 * 
	 * @return String
	 */
	public String getContentString()
	{
		String string;
		// The two-argument String constructors used below throw only for an unsupported charset
		// name; malformed bytes are replaced, not rejected. Only the unsupported-charset case
		// falls back to hex.
		switch (messageFormat)
		{
		case MESSAGEFORMAT_BINARY: // WapPush
			string = new String(this.messageContent);
			break;
		case MESSAGEFORMAT_UCS2: // UniCode
			try
			{
				// Without a byte-order mark, Java's UTF-16 decoder reads big-endian, which matches
				// the bytes setContentUnicode stores after dropping the mark.
				string = new String(this.messageContent, "UTF-16");
			} catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}
			break;
		// ASCII and GBK share the GBK decoder, which reads single bytes below 0x80 as ASCII.
		case MESSAGEFORMAT_ASCII:
		case MESSAGEFORMAT_GBK: // GBK
			try
			{
				string = new String(this.messageContent, "GBK");
			} catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}
			break;
		case -128: // ASCII
			string = new String(this.messageContent);
			break;
		case MESSAGEFORMAT_MMS:
			string = new String(this.messageContent);
			break;
		default:
			string = bytesToHexString(this.messageContent);
			break;
		}

		// trim drops leading and trailing characters at or below a space, such as zero padding,
		// from whichever form was produced.
		return string.trim();
	}

	/**
	 * 设置字符串类型的消息内容
	 * 
	 * @param content
	 *            消息内容
	 */
	public void setContentString(String content)
	{
		// 目前先默认使用GBK格式。
		switch (messageFormat)
		{
		// Only UCS2 keeps Unicode. GBK and every other format, binary included, are re-encoded as
		// GBK, and the called setter then sets messageFormat to match.
		case MESSAGEFORMAT_UCS2:
			setContentUnicode(content);
			break;
		case MESSAGEFORMAT_GBK:
			setContentGBK(content);
			break;
		default:
			setContentGBK(content);
			break;
		}
	}

	/**
	 * 将消息内容设置成GBK格式
	 * 
	 * @param content
	 *            消息内容
	 */
	public void setContentGBK(String content)
	{
		try
		{
			// A null content throws NullPointerException here. On an unsupported charset, the
			// empty catch leaves both body and format unchanged.
			byte[] b = content.getBytes("GBK");
			this.setMessageContent(b);
			this.messageFormat = MESSAGEFORMAT_GBK;
		} catch (java.io.UnsupportedEncodingException e)
		{
		}
	}

	/**
	 * 将消息内容设置成Unicode格式
	 * 
	 * @param content
	 *            消息内容
	 */
	public void setContentUnicode(String content)
	{
		// Java's UTF-16 encoder returns no bytes, not even a byte-order mark, for an empty string,
		// so the copy below would ask for length -2. The early return avoids that and leaves
		// messageFormat as it was.
		if (content.length() == 0)
		{
			this.setMessageContent(new byte[0]);
			return;
		}
		byte[] b;
		try
		{
			// 去掉UTF-16编码开头的两字节BOM
			b = content.getBytes("UTF-16");
			// getBytes("UTF-16") emits big-endian text behind a two-byte mark. For example, "AB"
			// gives FE FF 00 41 00 42, six bytes, and only the last four are stored.
			byte[] c = new byte[b.length - 2];
			System.arraycopy(b, 2, c, 0, b.length - 2);
			this.setMessageContent(c);
			this.messageFormat = MESSAGEFORMAT_UCS2;
		} catch (java.io.UnsupportedEncodingException e)
		{
		}
	}

	/**
	 * 获得消息下发号码
	 * 
	 * @return String
	 */
	public String getDestNumber()
	{
		// Setters accept null. This getter and the other string getters replace null with an empty
		// string, so writePackage and the text forms never see null.
		if (destNumber == null)
		{
			destNumber = "";
		}
		return destNumber;
	}

	/**
	 * 获得消息内容
	 * 
	 * @return byte[]
	 */
	public byte[] getMessageContent()
	{
		return messageContent;
	}

	/**
	 * 获得消息内容格式
	 * 
	 * @return short
	 */
	public short getMessageFormat()
	{
		return messageFormat;
	}

	/**
	 * 获得消息内容长度
	 * 
	 * @return short
	 */
	public short getMessageLength()
	{
		return messageLength;
	}

	/**
	 * 获得消息类型
	 * 
	 * @return short
	 */
	public short getMessageType()
	{
		return messageType;
	}

	/**
	 * 获得源号码
	 * 
	 * @return String
	 */
	public String getSrcMobile()
	{
		if (srcMobile == null)
		{
			srcMobile = "";
		}
		return srcMobile;
	}

	/**
	 * 获得归属地市标识
	 * 
	 * @return short
	 */
	public short getCityID()
	{
		return this.cityID;
	}

	/**
	 * 获得归属运营商标识
	 * 
	 * @return short
	 */
	public short getOperatorID()
	{
		return this.operatorID;
	}

	/**
	 * 获得归属省份标识
	 * 
	 * @return short
	 */
	public short getProvinceID()
	{
		return this.provinceID;
	}

	/**
	 * 设置下发消息的目标号码
	 * 
	 * @param destNumber
	 *            String
	 */
	public void setDestNumber(String destNumber)
	{
		this.destNumber = destNumber;
	}

	/**
	 * 设置消息内容 同时 修改消息内容的长度
	 * 
	 * @param messageContent
	 *            byte[]
	 */
	public void setMessageContent(byte[] messageContent)
	{
		this.messageContent = messageContent;
		// The cast keeps 16 bits, so a body over 32767 bytes gets a negative length, e.g. 40000
		// becomes -25536. A null array throws NullPointerException here.
		this.setMessageLength((short) this.messageContent.length);
	}

	/**
	 * 设置消息内容编码格式
	 * 
	 * @param messageFormat
	 *            short
	 */
	public void setMessageFormat(short messageFormat)
	{
		// Negative values become MESSAGEFORMAT_GBK, e.g. -1 read from a package is stored as GBK.
		if (messageFormat < 0)
		{
			this.messageFormat = MESSAGEFORMAT_GBK;
		} else
		{
			this.messageFormat = messageFormat;
		}
	}

	/**
	 * 设置消息长度
	 * 
	 * @param messageLength
	 *            short
	 */
	public void setMessageLength(short messageLength)
	{
		this.messageLength = messageLength;
	}

	/**
	 * 设置消息类型
	 * 
	 * @param messageType
	 *            消息类型: -1，取消所有包月；0，指定业务代码取消包月；1，包月成功；2，非包月短信；
	 *            3，点播扣费短信 4，已经取消过，重复取消（提供给内容回调） 5, 已经订购过，重复订购（提供给内容回调）
	 *            6，指定业务代码取消包月失败（提供给计费回调） 7，包月失败（提供给计费回调）
	 */
	public void setMessageType(short messageType)
	{
		this.messageType = messageType;
	}

	/**
	 * 设置消息发送方号码
	 * 
	 * @param sourceMobile
	 *            String
	 */
	public void setSrcMobile(String sourceMobile)
	{
		this.srcMobile = sourceMobile;
	}

	/**
	 * 设置归属地市标识
	 * 
	 * @param cityID
	 *            short
	 */
	public void setCityID(short cityID)
	{
		this.cityID = cityID;
	}

	/**
	 * 设置归属运营商标识
	 * 
	 * @param operatorID
	 *            short
	 */
	public void setOperatorID(short operatorID)
	{
		this.operatorID = operatorID;
	}

	/**
	 * 设置归属省份标识
	 * 
	 * @param provinceID
	 *            short
	 */
	public void setProvinceID(short provinceID)
	{
		this.provinceID = provinceID;
	}

	/**
	 * 获得通道编码
	 * 
	 * @return int
	 */
	public int getChannelID()
	{
		return channelID;
	}

	/**
	 * 设置通道编码
	 * 
	 * @param channelID
	 *            int
	 */
	public void setChannelID(int channelID)
	{
		this.channelID = channelID;
	}

	/**
	 * 获得消息的linkid
	 * 
	 * @return String
	 */
	public String getLinkID()
	{
		if (linkID == null)
		{
			linkID = "";
		}
		return linkID;
	}

	/**
	 * 设置消息的Linkid
	 * 
	 * @param linkID
	 *            String
	 */
	public void setLinkID(String linkID)
	{
		this.linkID = linkID;
	}

	/**
	 * 获得产品编码
	 * 
	 * @return int
	 */
	public int getProductID()
	{
		return productID;
	}

	/**
	 * 设置产品编码
	 * 
	 * @param productID
	 *            int
	 */
	public void setProductID(int productID)
	{
		this.productID = productID;
	}

	/**
	 * 获得客户等级
	 * 
	 * @return short
	 */
	public short getUserLevel()
	{
		return userLevel;
	}

	/**
	 * 设置客户等级
	 * 
	 * @param userLevel
	 *            short
	 */
	public void setUserLevel(short userLevel)
	{
		this.userLevel = userLevel;
	}

	/**
	 * 获得预留字段
	 * 
	 * @return String
	 */
	public String getReserve()
	{
		if (reserve == null)
		{
			reserve = "";
		}
		return reserve;
	}

	/**
	 * 设置预留字段
	 * 
	 * @param reserve
	 *            String
	 */
	public void setReserve(String reserve)
	{
		this.reserve = reserve;
	}

	/**
	 * 获得区县编码
	 * 
	 * @return short
	 */
	public short getCountyID()
	{
		return countyID;
	}

	/**
	 * 设置区县编码
	 * 
	 * @param countyID
	 *            short
	 */
	public void setCountyID(short countyID)
	{
		this.countyID = countyID;
	}

	/**
	 * 得到目标客户端的ID
	 * */
	public int getDesClientID()
	{
		return desClientID;
	}

	public void setDesClientID(int desClientID)
	{
		this.desClientID = desClientID;
	}

	/**
	 * 得到消息的ID
	 * */
	public String getMessageID()
	{
		if (messageID == null)
		{
			messageID = "";
		}
		return messageID;
	}

	public void setMessageID(String messageID)
	{
		this.messageID = messageID;
	}

	/**
	 * 得到receiveTime
	 * */
	public long getReceiveTime()
	{
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime)
	{
		this.receiveTime = receiveTime;
	}

	public short getSendCount()
	{
		return sendCount;
	}

	public void setSendCount(short sendCount)
	{
		this.sendCount = sendCount;
	}

	public long getSendTime()
	{
		return sendTime;
	}

	public void setSendTime(long sendTime)
	{
		this.sendTime = sendTime;
	}

	public String getServiceCode()
	{
		if (serviceCode == null)
		{
			serviceCode = "";
		}
		return serviceCode;
	}

	public void setServiceCode(String serviceCode)
	{
		this.serviceCode = serviceCode;
	}

	/**
	 * 得到源端客户端的ID
	 * */
	public int getSrcClientID()
	{
		return srcClientID;
	}

	public void setSrcClientID(int srcClientID)
	{
		this.srcClientID = srcClientID;
	}

	public int getServiceCodeID()
	{
		return serviceCodeID;
	}

	public void setServiceCodeID(int serviceCodeID)
	{
		this.serviceCodeID = serviceCodeID;
	}
}
