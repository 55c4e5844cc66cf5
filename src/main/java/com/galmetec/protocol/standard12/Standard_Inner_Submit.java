/*
 * Models an internal submit message as a header from Standard_Head, then fixed-width fields, a
 * counted list of 21-byte destination numbers and a length-prefixed content block. readPackage and
 * writePackage decode and encode the same field order. readPackage_Stand decodes the shorter
 * Standard_Submit body and rewrites the header's length and command ID so the object counts as an
 * internal submit. PackageLength plus content length plus 21 bytes per destination gives the total
 * length, which writePackage stores in the header and both readers check after decoding. Copy
 * constructors clone another instance with new content or destinations, and the other methods
 * decode content by format code or render tab-separated log rows.
 */
package com.galmetec.protocol.standard12;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Vector;

/**
 * Header reading and writing are delegated to Standard_Head, and body strings go through the
 * inherited ByteBuffer2str and str2ByteBuffer with fixed widths.
 */
public class Standard_Inner_Submit extends Standard_Head
{

	private static final long serialVersionUID = 2277317931813536710L;

	/**
	 * Fixed length of a message with no destinations and no content; the fields this class writes
	 * after the header take 151 of these bytes. It is static and not final, so setPackageLength
	 * changes the length formula for every instance, decoding checks included.
	 */
	public static int PackageLength = 171;

	// 源客户通道ID
	protected int srcClientID;
	// 目的客户通道ID
	protected int desClientID;
	
	// 接收到消息的时间
	protected long receiveTime = System.currentTimeMillis();
	// 发送此消息的时间
	protected long sendTime = System.currentTimeMillis();
	// 消息已发送的次数
	protected short sendCount;
		
	/**
	 * Codes for the messageType field; nothing in this class checks a value against them.
	 */
	public static final short MessageType_Free = 0;


	public static final short MessageType_Once = 1; // 直次

	public static final short MessageType_Normal = 2; // 普次

	public static final short MessageType_Order = 3; // 点播

	public static final short MessageType_Cancel = 4; // 退订

	public static final short MessageType_charge = 5;

	public static final short FeeType_Free = 0;

	public static final short FeeType_Once = 1;
	public static final short FeeType_Normal = 2;
	public static final short FeeType_Over = 3;

	// 源号码
	private String srcNumber;

	// 消息优先级
	private short messagePriority;

	// 状态报告类型
	private short reportType;

	// 消息内容编码格式
	private short messageFormat;

	// 链路ID
	private String linkID;

	// 消息ID
	private long srcSequenceId;


	// 运营商ID
	private short operatorID;
	// 网关代码

	private short gatewayID;
	
	// 省份代码
	private short provinceID;

	// 地市代码
	private short cityID;
	 // 区县代码
    private short countyID;
	 
	// 网关通道ID
	private int channelID;
	 
	// 发送组号
	private int sendGroupID;
	 // 产品代码
    private int productID;
	
	/**
	 * Written as a 4-byte int right after productID; readPackage_Stand does not read it, so there
	 * it keeps its existing value.
	 */
	private int serviceCodeID;

	// 消息类型（直次=1, 普次=2, 点播=3, 退订=4）
	private short messageType;


	
	//	业务代码
	private String serviceCode;

	//	计费类型(只有一次=1，包月内=2，包月外=3)
	private short feeType;

	//	消息价格
	private short feeValue;
	
	//	下发总条数(一般为1)
	private short pkTotal = 1;
	
	//	序号(如果多条下发，标明序号)
	private short pkNumber = 1;

	//	预留字段(20)
	private String reserve;

	// 目的号码计数
	private short destMobileCount;

	// 目的电话号码
	private String[] destMobile = null;
	
	//	消息内容长度
	private short messageLength;

	// 消息
	private byte[] messageContent = new byte[0];
	
	/**
	 * Starts with the bare fixed length; writePackage recomputes the header length from content
	 * and destinations before encoding, so setters need no length bookkeeping.
	 */
	public Standard_Inner_Submit()
	{
		super(PackageLength, Inner_Submit);
	}

	/**
	 * Copies every field of ssb but takes the total length from the new content, e.g. 2
	 * destinations and 10 bytes give 171 + 10 + 2*21 = 223. The destination array is shared with
	 * ssb, so changing its entries affects both. Content longer than 32767 bytes wraps to a
	 * negative messageLength through the short cast.
	 */
	public Standard_Inner_Submit(Standard_Inner_Submit ssb, byte[] messageContent)
	{
		super(PackageLength + messageContent.length + ssb.getDestMobileCount() * 21,
				Inner_Submit, ssb.getSequenceId());
		this.srcClientID = ssb.srcClientID;
		this.desClientID = ssb.desClientID;
		this.receiveTime = ssb.receiveTime;
		this.sendTime = ssb.sendTime;
		this.sendCount = ssb.sendCount;
		
		this.srcNumber = ssb.srcNumber;
		this.messagePriority = ssb.messagePriority;
		this.reportType = ssb.reportType;
		this.messageFormat = ssb.messageFormat;
		this.linkID = ssb.linkID;
		this.srcSequenceId = ssb.srcSequenceId;
		this.operatorID = ssb.operatorID;
		this.provinceID = ssb.provinceID;
		this.gatewayID = ssb.gatewayID;
		this.cityID = ssb.cityID;
		this.countyID=ssb.countyID;

		this.channelID = ssb.channelID;
		this.sendGroupID = ssb.sendGroupID;
		this.productID=ssb.productID;
		this.serviceCodeID= ssb.serviceCodeID;

		this.messageType = ssb.messageType;
		this.serviceCode = ssb.serviceCode;

		this.feeType = ssb.feeType;
		this.feeValue = ssb.feeValue;

		this.pkTotal = ssb.pkTotal;
		this.pkNumber = ssb.pkNumber;
		this.reserve = ssb.reserve;
		
		this.destMobileCount = ssb.destMobileCount;
		this.destMobile = ssb.destMobile;

		// 以下用消息内容重新设置
		this.messageLength = (short) messageContent.length;
		this.messageContent = messageContent;
	}
	
	
	/**
	 * Copies ssb and replaces the destinations with mobile split on commas; content bytes and
	 * length are shared with ssb. The header length is taken from ssb unchanged, so it matches the
	 * new destination count only after writePackage or setTotalLength() recomputes it.
	 */
	public Standard_Inner_Submit(Standard_Inner_Submit ssb, String mobile)
	{
		super(ssb.getTotalLength(), Inner_Submit, ssb.getSequenceId());
		this.srcClientID = ssb.srcClientID;
		this.desClientID = ssb.desClientID;
		this.receiveTime = ssb.receiveTime;
		this.sendTime = ssb.sendTime;
		this.sendCount = ssb.sendCount;
		
		this.srcNumber = ssb.srcNumber;
		this.messagePriority = ssb.messagePriority;

		this.reportType = ssb.reportType;
		
		this.messageFormat = ssb.messageFormat;
		this.linkID = ssb.linkID;
		this.srcSequenceId = ssb.srcSequenceId;
		this.operatorID = ssb.operatorID;
		
		this.provinceID = ssb.provinceID;
		this.gatewayID = ssb.gatewayID;
		this.cityID = ssb.cityID;
		this.countyID=ssb.countyID;
		this.channelID = ssb.channelID;
		this.sendGroupID = ssb.sendGroupID;
		this.productID=ssb.productID;
		
		this.serviceCodeID= ssb.serviceCodeID;
		this.messageType = ssb.messageType;
		this.serviceCode = ssb.serviceCode;

		this.feeType = ssb.feeType;
		this.feeValue = ssb.feeValue;

		this.pkTotal = ssb.pkTotal;
		this.pkNumber = ssb.pkNumber;
		this.reserve = ssb.reserve;
		
		this.destMobileCount = ssb.destMobileCount;
		// Overrides the count copied just above: split yields at least one element for a non-null
		// string, so the count becomes the number of parts; a null mobile throws
		// NullPointerException.
		this.setDestMobile(mobile);

		// 以下用消息内容重新设置
		this.messageLength = ssb.getMessageLength();
		this.messageContent = ssb.getMessageContent();
	}

	/**
	 * Decodes a Standard_Submit body into this inner message. Only fields present in that layout
	 * are read; client IDs, times, send count, region and gateway codes, serviceCodeID, service
	 * code and fee fields keep whatever values the object already held. Returns 0, or throws on a
	 * negative count, a negative content length or a length mismatch; a buffer that runs short
	 * throws BufferUnderflowException.
	 */
	public int readPackage_Stand(ByteBuffer inBuf) throws Exception
	{
		// 读头部
		super.readPackage(inBuf);
		// 重设长度，补上内部协议多出的字段长度
		super.setTotalLength(super.getTotalLength() + (PackageLength - Standard_Submit.PackageLength));
		// 内部协议，写入CommandID
		super.setCommandID(Inner_Submit);

		// 读数据
		setSrcNumber(ByteBuffer2str(inBuf, 21));
		setMessagePriority(inBuf.getShort());
		setReportType(inBuf.getShort());
		setMessageFormat(inBuf.getShort());
		setLinkID(ByteBuffer2str(inBuf, 20));

		setSrcSequenceId(inBuf.getLong());

		setChannelID(inBuf.getInt());
		setSendGroupID(inBuf.getInt());
		setProductID(inBuf.getInt());

		setMessageType(inBuf.getShort());

		setReserve(ByteBuffer2str(inBuf, 20));
		setDestMobileCount(inBuf.getShort());
		// A count above 32767 arrives negative from the short read; rejecting it keeps the array
		// allocation below valid.
		if (getDestMobileCount() < 0)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		String[] tempMobile = new String[getDestMobileCount()];
		for (int i = 0; i < getDestMobileCount(); i++)
		{
			tempMobile[i] = ByteBuffer2str(inBuf, 21);
		}
		setDestMobile(tempMobile);
		setMessageLength(inBuf.getShort());
		// Same guard for the content length, which also arrives as a signed short.
		if (getMessageLength() < 0)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		byte[] m = new byte[getMessageLength()];
		inBuf.get(m);
		// setMessageContent also resets messageLength to the array length, which equals the value
		// just read.
		setMessageContent(m.clone());

		// The header length was already raised by the layout difference, so a well-formed standard
		// body passes this inner formula; e.g. one destination and 5 content bytes require an
		// adjusted total of 171 + 5 + 21 = 197.
		if (super.getTotalLength() != PackageLength + getMessageLength() + destMobileCount * 21)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		return 0;
	}

	/**
	 * Decodes the full inner layout in exactly the order writePackage encodes it; a change to
	 * either method must be mirrored in the other and in the 151 bytes counted into PackageLength.
	 * Returns 0, or throws on negative counts, a short buffer, or a header length that disagrees
	 * with PackageLength + content length + 21 per destination.
	 */
	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		// 读头部
		super.readPackage(inBuf);

		// Client, timing and send-count fields come first in the inner layout and are absent from
		// the standard one.
		setSrcClientID(inBuf.getInt());
		setDesClientID(inBuf.getInt());
		setReceiveTime(inBuf.getLong());
		setSendTime(inBuf.getLong());

		setSendCount(inBuf.getShort());
		
		// 读数据
		setSrcNumber(ByteBuffer2str(inBuf, 21));
		setMessagePriority(inBuf.getShort());

		setReportType(inBuf.getShort());

		setMessageFormat(inBuf.getShort());
		setLinkID(ByteBuffer2str(inBuf, 20));
		setSrcSequenceId(inBuf.getLong());


		// Operator, gateway and region codes exist only in the inner layout, which is why
		// readPackage_Stand leaves them untouched.
		setOperatorID(inBuf.getShort());
		setGatewayID(inBuf.getShort());
		setProvinceID(inBuf.getShort());
		setCityID(inBuf.getShort());
		setCountyID(inBuf.getShort());

		setChannelID(inBuf.getInt());
		setSendGroupID(inBuf.getInt());
		setProductID(inBuf.getInt());
		setServiceCodeID(inBuf.getInt());

		setMessageType(inBuf.getShort());

		setServiceCode(ByteBuffer2str(inBuf, 10));

		setFeeType(inBuf.getShort());
		setFeeValue(inBuf.getShort());
		setPkTotal(inBuf.getShort());
		setPkNumber(inBuf.getShort());
		
		setReserve(ByteBuffer2str(inBuf, 20));

		setDestMobileCount(inBuf.getShort());
		if (getDestMobileCount() < 0)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		String[] tempMobile = new String[getDestMobileCount()];
		for (int i = 0; i < getDestMobileCount(); i++)
		{
			tempMobile[i] = ByteBuffer2str(inBuf, 21);
		}
		setDestMobile(tempMobile);

		setMessageLength(inBuf.getShort());
		if (getMessageLength() < 0)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		byte[] m = new byte[getMessageLength()];
		inBuf.get(m);
		setMessageContent(m.clone());

		if (super.getTotalLength() != PackageLength + getMessageLength() + destMobileCount * 21)
		{
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		return 0;
	}

	/**
	 * The header length is set before super.writePackage so the emitted header carries the final
	 * size. The loop indexes getDestMobile() up to destMobileCount, so the array must hold at
	 * least that many entries; a null array becomes one null entry, which str2ByteBuffer then
	 * receives. Content bytes are written as stored, without re-encoding.
	 */
	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception
	{
		super.setTotalLength(PackageLength + getMessageLength() + getDestMobileCount() * 21);
		super.writePackage(outBuf);

		outBuf.putInt(getSrcClientID());
		outBuf.putInt(getDesClientID());
		outBuf.putLong(getReceiveTime());
		outBuf.putLong(getSendTime());
		outBuf.putShort(getSendCount());

		str2ByteBuffer(outBuf, getSrcNumber(), 21);
		outBuf.putShort(getMessagePriority());

		outBuf.putShort(getReportType());
		outBuf.putShort(getMessageFormat());

		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putLong(getSrcSequenceId());

		outBuf.putShort(getOperatorID());
		outBuf.putShort(getGatewayID());
		outBuf.putShort(getProvinceID());
		outBuf.putShort(getCityID());
		outBuf.putShort(getCountyID());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getSendGroupID());
		outBuf.putInt(getProductID());
		outBuf.putInt(getServiceCodeID());
		outBuf.putShort(getMessageType());
		str2ByteBuffer(outBuf, getServiceCode(), 10);

		outBuf.putShort(getFeeType());
		outBuf.putShort(getFeeValue());
		outBuf.putShort(getPkTotal());
		outBuf.putShort(getPkNumber());
		
		str2ByteBuffer(outBuf, getReserve(), 20);
		outBuf.putShort(getDestMobileCount());
		for (int i = 0; i < getDestMobileCount(); i++)
		{
			str2ByteBuffer(outBuf, getDestMobile()[i], 21);
		}
		outBuf.putShort(getMessageLength());
		outBuf.put(getMessageContent());

		return 0;
	}

	/**
	 * One-line dump of every field, with destinations joined by commas and content decoded by
	 * getContentString, so the text depends on messageFormat.
	 */
	@Override
	public String toString()
	{
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());
		sf.append("SrcClientID = ").append(getSrcClientID()).append(" ");
		sf.append("DesClientID = ").append(getDesClientID()).append(" ");
		sf.append("ReceiveTime = ").append(getReceiveTime()).append(" ");
		sf.append("Sendtime = ").append(getSendTime()).append(" ");
		sf.append("sendCount = ").append(getSendCount()).append(" ");
		
		sf.append("SourceNumber = ").append(getSrcNumber()).append(" ");
		sf.append("MessagePriority = ").append(getMessagePriority()).append(" ");

		sf.append("ReportType = ").append(getReportType()).append(" ");
		sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("LinkId = ").append(getLinkID()).append(" ");
		sf.append("SrcSequenceid = ").append(getSrcSequenceId()).append(" ");

		sf.append("OperatorID = ").append(getOperatorID()).append(" ");
		sf.append("GatewayID = ").append(getGatewayID()).append(" ");
		sf.append("ProvinceID = ").append(getProvinceID()).append(" ");
		sf.append("CityID = ").append(getCityID()).append(" ");
		sf.append("CountyID = ").append(getCountyID()).append(" ");

        sf.append("ChannelID = ").append(getChannelID()).append(" ");
        sf.append("SendGroupID = ").append(getSendGroupID()).append(" ");
        sf.append("ProductID= ").append(getProductID()).append(" ");
        sf.append("ServiceCodeID = ").append(getServiceCodeID()).append(" ");
		sf.append("MessageType = ").append(getMessageType()).append(" ");
		sf.append("ServiceCode = ").append(getServiceCode()).append(" ");
		
		sf.append("Feetype = ").append(getFeeType()).append(" ");
		sf.append("Feevalue = ").append(getFeeValue()).append(" ");
		sf.append("Pktotal = ").append(getPkTotal()).append(" ");
		sf.append("PkNumber = ").append(getPkNumber()).append(" ");
		
		sf.append("Reserve = ").append(getReserve()).append(" ");

		sf.append("DestMobileCount = ").append(getDestMobileCount()).append(" ");
		sf.append("DestMobile = ").append(getDestMobileAll()).append(" ");
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");
		sf.append("MessageContent = ").append(getContentString());

		return sf.toString();
	}

	/**
	 * 取得交易字符串
	 * 
	 */
	public String toDataStr()
	{
		// Builds one tab-separated row for the whole message, all destinations joined by commas in
		// one column. Column order differs from wire order (serviceCode precedes serviceCodeID,
		// srcSequenceId comes last) and gatewayID is omitted. Content has newlines and single
		// quotes replaced by spaces and is then passed through subString with messageLength.
		StringBuffer sf = new StringBuffer();

		// Two leading tabs leave the first two columns empty.
		sf.append("\t\t");

		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcClientID()).append("\t");
		sf.append(getDesClientID()).append("\t");

		// 接收时间
		sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
		// 发送时间
		sf.append(formatDate(new Date(getSendTime()))).append("\t");

		sf.append(getSendCount()).append("\t");
		sf.append(getSrcNumber()).append("\t");
		sf.append(getMessagePriority()).append("\t");

		sf.append(getReportType()).append("\t");
		sf.append(getMessageFormat()).append("\t");
		sf.append(getLinkID()).append("\t");

		sf.append(getOperatorID()).append("\t");
		sf.append(getProvinceID()).append("\t");
		sf.append(getCityID()).append("\t");
		sf.append(getCountyID()).append("\t");

		sf.append(getChannelID()).append("\t");
		sf.append(getSendGroupID()).append("\t");
		sf.append(getProductID()).append("\t");
		sf.append(getServiceCode()).append("\t");
		sf.append(getServiceCodeID()).append("\t");

		sf.append(getMessageType()).append("\t");

		sf.append(getFeeType()).append("\t");
		sf.append(getFeeValue()).append("\t");
		sf.append(getPkTotal()).append("\t");
		sf.append(getPkNumber()).append("\t");

		sf.append(getReserve()).append("\t");
		sf.append(getDestMobileCount()).append("\t");
		sf.append(getDestMobileAll()).append("\t");

		sf.append(getMessageLength()).append("\t");

		String temp = replaceString(getContentString(), "\n", " ");
		temp = replaceString(temp, "'", " ");
		temp = subString(temp, getMessageLength());
		
		sf.append(temp).append("\t");

		sf.append(getSrcSequenceId());

		return sf.toString();
	}

	/**
	 * 取得交易字符串列表
	 * 
	 */
	public String[] toDataString()
	{
		Vector<String> theVec = new Vector<String>();

		// Emits one row per destination entry, identical except for the single mobile column;
		// unlike toDataStr the content is not passed through subString. getDestMobile never
		// returns null, so a message without destinations still yields one row whose mobile column
		// reads null.
		for (String DestMobile : this.getDestMobile())
		{
			StringBuffer sf = new StringBuffer();

			sf.append("\t\t");

			sf.append(super.getSequenceId()).append("\t");
			sf.append(getSrcClientID()).append("\t");
			sf.append(getDesClientID()).append("\t");

			// 接收时间
			sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
			// 发送时间
			sf.append(formatDate(new Date(getSendTime()))).append("\t");

			sf.append(getSendCount()).append("\t");
			sf.append(getSrcNumber()).append("\t");
			sf.append(getMessagePriority()).append("\t");

			sf.append(getReportType()).append("\t");
			sf.append(getMessageFormat()).append("\t");
			sf.append(getLinkID()).append("\t");

			sf.append(getOperatorID()).append("\t");
			sf.append(getProvinceID()).append("\t");
			sf.append(getCityID()).append("\t");
			sf.append(getCountyID()).append("\t");

			sf.append(getChannelID()).append("\t");
			sf.append(getSendGroupID()).append("\t");
			sf.append(getProductID()).append("\t");
			sf.append(getServiceCode()).append("\t");
			sf.append(getServiceCodeID()).append("\t");

			sf.append(getMessageType()).append("\t");

			sf.append(getFeeType()).append("\t");
			sf.append(getFeeValue()).append("\t");
			sf.append(getPkTotal()).append("\t");
			sf.append(getPkNumber()).append("\t");

			sf.append(getReserve()).append("\t");
			sf.append(getDestMobileCount()).append("\t");
			sf.append(DestMobile).append("\t");

			sf.append(getMessageLength()).append("\t");

			String temp = replaceString(getContentString(), "\n", " ");
			temp = replaceString(temp, "'", " ");
			
			sf.append(temp).append("\t");

			sf.append(getSrcSequenceId());

			theVec.add(sf.toString());
		}

		// Vector.toArray fills the presized array in destination order.
		String[] datalog = new String[theVec.size()];
		theVec.toArray(datalog);

		return datalog;
	}

	/**
	 * 取得交易字符串列表,字符串长度进行截断
	 * 
	 */
	public String[] toDataErr()
	{
		Vector<String> theVec = new Vector<String>();

		// Same rows as toDataString, one per destination, with the cleaned content also passed
		// through subString with messageLength as in toDataStr.
		for (String DestMobile : this.getDestMobile())
		{
			StringBuffer sf = new StringBuffer();

			sf.append("\t\t");

			sf.append(super.getSequenceId()).append("\t");
			sf.append(getSrcClientID()).append("\t");
			sf.append(getDesClientID()).append("\t");

			// 接收时间
			sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
			// 发送时间
			sf.append(formatDate(new Date(getSendTime()))).append("\t");

			sf.append(getSendCount()).append("\t");
			sf.append(getSrcNumber()).append("\t");
			sf.append(getMessagePriority()).append("\t");

			sf.append(getReportType()).append("\t");
			sf.append(getMessageFormat()).append("\t");
			sf.append(getLinkID()).append("\t");

			sf.append(getOperatorID()).append("\t");
			sf.append(getProvinceID()).append("\t");
			sf.append(getCityID()).append("\t");
			sf.append(getCountyID()).append("\t");

			sf.append(getChannelID()).append("\t");
			sf.append(getSendGroupID()).append("\t");
			sf.append(getProductID()).append("\t");
			sf.append(getServiceCode()).append("\t");
			sf.append(getServiceCodeID()).append("\t");
			
			sf.append(getMessageType()).append("\t");

			sf.append(getFeeType()).append("\t");
			sf.append(getFeeValue()).append("\t");
			sf.append(getPkTotal()).append("\t");
			sf.append(getPkNumber()).append("\t");

			sf.append(getReserve()).append("\t");
			sf.append(getDestMobileCount()).append("\t");
			sf.append(DestMobile).append("\t");

			sf.append(getMessageLength()).append("\t");

			String temp = replaceString(getContentString(), "\n", " ");
			temp = replaceString(temp, "'", " ");
			temp = subString(temp, getMessageLength());
			
			sf.append(temp).append("\t");

			sf.append(getSrcSequenceId());

			theVec.add(sf.toString());
		}

		String[] datalog = new String[theVec.size()];
		theVec.toArray(datalog);

		return datalog;
	}

	@Override
	public int getHeaderLength()
	{
		// HeaderLength is inherited and does not vary with content or destinations.
		return HeaderLength;
	}

	@Override
	public int getPackageLength()
	{
		// Same formula writePackage stores in the header, evaluated with the current content
		// length and destination count.
		return PackageLength + getMessageLength() + destMobileCount * 21;
	}
	
	public void setTotalLength()
	{
		// Refreshes the header length after content or destinations change without encoding, e.g.
		// after the mobile-list copy constructor.
		super.setTotalLength(PackageLength + getMessageLength() + destMobileCount * 21);
	}
	

	// 取得解码后的内容
	public String getContentString()
	{
		// Decodes messageContent according to messageFormat; a branch that throws while decoding
		// falls back to the hex form of the raw bytes. The result is trimmed, so whitespace and
		// control characters at either end are lost.
		String string = null;
		switch (this.messageFormat)
		{
		case -128:
			// This code, like the binary and MMS codes, decodes with the platform default charset.
			string = new String(this.messageContent);
			break;
		case MESSAGEFORMAT_ASCII:
		case MESSAGEFORMAT_GBK:
		case MESSAGEFORMAT_DES_SMS:
			try
			{
				// ASCII, GBK and this DES code are all read as GBK.
				string = new String(this.messageContent, "GBK");
			}
			catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}
			break;
			
		case MESSAGEFORMAT_BINARY:
		case MESSAGEFORMAT_MMS:
			string = new String(this.messageContent);
			break;
		case MESSAGEFORMAT_UCS2:// unicode
			try
			{
				// Java's UTF-16 decoder reads big-endian unless the bytes start with a byte-order
				// mark.
				string = new String(this.messageContent, "UTF-16");
			}
			catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}
			break;
		case MESSAGEFORMAT_WAPPUSH:
			string = bytesToHexString(this.messageContent);
			try
			{
				// The match is on hex text, so it only succeeds when bytesToHexString emits
				// upper-case digits like this literal.
				if (string.startsWith("0605040B8423F0DC0601AE02056A0045C60C03"))
				{
					// replaceAll removes every occurrence of the prefix and of both markers, not
					// only the leading one, and the remaining hex is decoded as UTF-8.
					String content = string.replaceAll("0605040B8423F0DC0601AE02056A0045C60C03", "").replaceAll("000103", "").replaceAll("000101", "");
					string = new String(hexToByte(content), "UTF8");
				}
				else
				{
					// Without that prefix the raw bytes are treated as GBK text.
					string = new String(this.messageContent, "GBK");
				}
			}
			catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}			
			break;

		case MESSAGEFORMAT_LONGSMS:
		case MESSAGEFORMAT_DES_LONGSMS:
			string = bytesToHexString(this.messageContent);
			try
			{
				// 带长短信头时跳过前6个字节
				if (string.startsWith("050003"))
				{
					// E.g. hex 050003A10201 followed by 00410042 leaves 00410042, which decodes as
					// UTF-16 to AB.
					String content = string.substring(12);
					string = new String(hexToByte(content), "UTF-16");
				}
				else
				{	
					string = new String(this.messageContent, "UTF-16");
				}
			}
			catch (Exception e)
			{
				string = bytesToHexString(this.messageContent);
			}	

			break;

		default:
			// Unknown format codes are shown as hex rather than guessed.
			string = bytesToHexString(this.messageContent);
			break;
		}
		// Every branch assigns string, so trim never sees null.
		return string.trim();
	}

	// 设置内容
	public void setContentString(String content)
	{
		// Encodes content by the current messageFormat. The GBK and Unicode helpers overwrite
		// messageFormat with GBK or UCS2, so the later cases restore the original code; a LONGSMS
		// message thus gets plain UCS-2 bytes without a long-SMS header.
		switch (this.messageFormat)
		{
		case MESSAGEFORMAT_UCS2:
			setContentUnicode(content);
			break;
		case MESSAGEFORMAT_GBK:
			setContentGBK(content);
			break;
		// 以下保留原编码格式
		case MESSAGEFORMAT_WAPPUSH:
			setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_WAPPUSH;
			break;
		case MESSAGEFORMAT_LONGSMS:
			setContentUnicode(content);
			this.messageFormat = MESSAGEFORMAT_LONGSMS;
			break;
		case MESSAGEFORMAT_DES_SMS:
			setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_DES_SMS;
			break;
		case MESSAGEFORMAT_DES_LONGSMS:
			setContentUnicode(content);
			this.messageFormat = MESSAGEFORMAT_DES_LONGSMS;
			break;
		case MESSAGEFORMAT_ASCII:
			setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_ASCII;
			break;
		default:
			// Other codes use the platform default charset and keep messageFormat unchanged.
			setMessageContent(content.getBytes());
			break;
		}

	}

	// 设置GBK
	public void setContentGBK(String content)
	{

		// On success the format becomes GBK whatever it was before; if the JVM lacked GBK the
		// exception is swallowed and content and format stay as they were.
		try
		{
			byte[] b = content.getBytes("GBK");
			setMessageContent(b);
			this.messageFormat = MESSAGEFORMAT_GBK;
		}
		catch (UnsupportedEncodingException e)
		{
		}
	}

	// 设置Unicode
	public void setContentUnicode(String content)
	{
		// Empty input clears the content but leaves messageFormat alone, unlike the non-empty
		// path, which sets it to UCS2.
		if (content.length() == 0)
		{
			setMessageContent(new byte[0]);
			return;
		}
		else
		{
			try
			{
				// Uses this charset name if the JVM provides it; when it does not, the exception
				// is swallowed and content and format stay unchanged.
				byte[] b = content.getBytes("iso-10646-ucs-2");
				setMessageContent(b);
				this.messageFormat = MESSAGEFORMAT_UCS2;
			}
			catch (UnsupportedEncodingException e)
			{
			}

		}
	}

	public byte[] getMessageContent()
	{
		// Returns the stored array itself, so callers that modify it change this message.
		return messageContent;
	}

	public short getMessageFormat()
	{
		return messageFormat;
	}

	public short getMessageLength()
	{
		return messageLength;
	}

	public short getMessagePriority()
	{
		return messagePriority;
	}

	public short getMessageType()
	{
		return messageType;
	}

	public short getReportType()
	{
		return reportType;
	}

	public String getSrcNumber()
	{
		// Replaces null with an empty string and stores it, so writePackage and the log rows never
		// get null here; linkID, reserve and serviceCode follow the same pattern.
		if (this.srcNumber == null)
		{
			this.srcNumber = "";
		}
		return srcNumber;
	}

	public void setMessageContent(byte[] messageContent)
	{
		// Keeps messageLength in step with the array; a null array throws, and arrays over 32767
		// bytes wrap the short length negative.
		this.messageContent = messageContent;
		this.messageLength = (short) messageContent.length;
	}

	public void setMessageFormat(short messageFormat)
	{
		this.messageFormat = messageFormat;
	}

	public void setMessageLength(short messageLength)
	{
		// Changes only the length field, so length and bytes can disagree until setMessageContent
		// is called.
		this.messageLength = messageLength;
	}

	public void setMessagePriority(short messagePriority)
	{
		this.messagePriority = messagePriority;
	}

	public void setMessageType(short messageType)
	{
		this.messageType = messageType;
	}

	public void setReportType(short reportType)
	{
		this.reportType = reportType;
	}

	public void setSrcNumber(String sourceNumber)
	{
		this.srcNumber = sourceNumber;
	}

	public int getChannelID()
	{
		return channelID;
	}


	public void setChannelID(int channelID)
	{
		this.channelID = channelID;
	}


	public String[] getDestMobile()
	{
		// A null array is replaced by one null entry so callers always get an array, but
		// destMobileCount is not updated.
		if (this.destMobile == null)
		{
			this.destMobile = new String[1];
		}
		return destMobile;
	}
	


	public short getDestMobileCount()
	{
		return destMobileCount;
	}


	public void setDestMobileCount(short destMobileCount)
	{
		this.destMobileCount = destMobileCount;
	}

	public String getLinkID()
	{
		if (this.linkID == null)
		{
			this.linkID = "";
		}
		return linkID;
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

	public String getReserve()
	{
		if (this.reserve == null)
		{
			this.reserve = "";
		}
		return reserve;
	}


	public void setReserve(String reserve)
	{
		this.reserve = reserve;
	}

	public int getSendGroupID()
	{
		return sendGroupID;
	}


	public void setSendGroupID(int sendGroupID)
	{
		this.sendGroupID = sendGroupID;
	}

	public long getSrcSequenceId()
	{
		return srcSequenceId;
	}


	public void setSrcSequenceId(long srcSequenceId)
	{
		this.srcSequenceId = srcSequenceId;
	}

	public short getCityID()
	{
		return cityID;
	}


	public void setCityID(short cityID)
	{
		this.cityID = cityID;
	}

	public short getCountyID()
	{
		return countyID;
	}


	public void setCountyID(short countyID)
	{
		this.countyID = countyID;
	}

	public int getDesClientID()
	{
		return desClientID;
	}


	public void setDesClientID(int desClientID)
	{
		this.desClientID = desClientID;
	}

	public short getFeeType()
	{
		return feeType;
	}


	public void setFeeType(short feeType)
	{
		this.feeType = feeType;
	}

	public short getFeeValue()
	{
		return feeValue;
	}


	public void setFeeValue(short feeValue)
	{
		this.feeValue = feeValue;
	}

	public short getOperatorID()
	{
		return operatorID;
	}


	public void setOperatorID(short operatorID)
	{
		this.operatorID = operatorID;
	}

	public short getPkNumber()
	{
		return pkNumber;
	}


	public void setPkNumber(short pkNumber)
	{
		this.pkNumber = pkNumber;
	}

	public short getPkTotal()
	{
		return pkTotal;
	}


	public void setPkTotal(short pkTotal)
	{
		this.pkTotal = pkTotal;
	}

	public short getProvinceID()
	{
		return provinceID;
	}


	public void setProvinceID(short provinceID)
	{
		this.provinceID = provinceID;
	}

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
		if (this.serviceCode == null)
		{
			this.serviceCode = "";
		}
		return serviceCode;
	}


	public void setServiceCode(String serviceCode)
	{
		this.serviceCode = serviceCode;
	}

	public int getSrcClientID()
	{
		return srcClientID;
	}


	public void setSrcClientID(int srcClientID)
	{
		this.srcClientID = srcClientID;
	}

	public static void setPackageLength(int packageLength)
	{
		// Changes the shared static base length for all instances and for every length computation
		// and check in this class.
		PackageLength = packageLength;
	}


	public void setDestMobileOne(String mobile)
	{
		// Replaces the list with exactly one entry and a count of 1; a null mobile is stored as
		// is.
		this.destMobile = new String[1];
		this.destMobile[0] = mobile;
		this.destMobileCount = 1;
	}
	
	public String  getDestMobileAll()
	{
		// Joins all entries with commas, e.g. {a, b, c} gives a,b,c. A null array or empty array
		// gives an empty string, and an array holding only a null entry returns null itself.
		if (this.destMobile != null && this.destMobile.length > 0)
		{
			String temp = "";
			temp = this.destMobile[0];
			for (int i = 1; i < this.destMobile.length; i++)
			{
				temp += "," + this.destMobile[i] ;
			}
			return temp;
		}
		else
			return "";
	}


	public String getDestMobileOne()
	{
		// Returns the first entry, or an empty string when there is none; unlike getDestMobile it
		// never creates an array.
		if (this.destMobile != null && this.destMobile.length > 0)
		{
			return this.destMobile[0];
		}
		else
			return "";
	}

	public void setDestMobile(String[] mobile)
	{
		// The count follows the array only when it is non-empty; null or empty input leaves the
		// previous count in place.
		this.destMobile = mobile;
		if (this.destMobile != null && this.destMobile.length > 0)
			this.destMobileCount = (short) this.destMobile.length;
	}

	public void setDestMobile(String mobile)
	{
		// String.split drops trailing empty parts, so a,b, gives two entries, while an empty
		// string gives one empty entry.
		this.destMobile = mobile.split(",");
		if (this.destMobile != null && this.destMobile.length > 0)
			this.destMobileCount = (short) this.destMobile.length;
	}
	
	public void setDestMobile(String mobile, String regex)
	{
		// regex is a regular expression, so characters such as | or . must be escaped to split
		// literally.
		this.destMobile = mobile.split(regex);
		if (this.destMobile != null && this.destMobile.length > 0)
			this.destMobileCount = (short) this.destMobile.length;		
	}
	
	
	
	public int getServiceCodeID()
	{
		return serviceCodeID;
	}


	public void setServiceCodeID(int serviceCodeID)
	{
		this.serviceCodeID = serviceCodeID;
	}


	public short getGatewayID()
	{
		return gatewayID;
	}


	public void setGatewayID(short gatewayID)
	{
		this.gatewayID = gatewayID;
	}
	

}
