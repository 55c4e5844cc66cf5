/*
 * Encodes and decodes a submit message body as fixed-width binary fields on a ByteBuffer, on top
 * of the header handling in Standard_Head. Callers fill the fields through setters or the copy
 * constructor. writePackage then stamps the total length and writes every field in a fixed order,
 * and readPackage reads that same order back and checks the header's total length against the
 * variable parts it found. The total is computed as 113, plus the content length, plus 21 bytes
 * per destination number, so content, messageLength and destMobileCount must agree before writing.
 * Text content is encoded and decoded according to messageFormat.
 */
package com.galmetec.protocol.standard12;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * <p> 标准协议-Submit消息类 </p>
 */
public class Standard_Submit extends Standard_Head {
	private static final long serialVersionUID = -3842027898809985840L;
	private String srcNumber; /* 源号码 21 */
	private short messagePriority; /* 信息优先级 2 */
	private short reportType; /* 状态报告类型 2 */
	private short messageFormat; /* 信息内容的编码格式 2 */
	private String linkID; /* 点播业务使用的LinkID 20 */
	private long srcSequenceId;/* 该批短消息的发送序列号 8 */
	private int channelID; /* 下发方提供的SP号或代码 4 */
	private int sendGroupID; /* 发送分组ID，用于流控 4 */
	private int productID; /* 产品代码 4 */
	private short messageType; /* 消息的业务类型和收费类型 2 */
	private String reserve; /* 保留 20 */
	/**
	 * Written to the wire as the number of 21-byte destination fields; it is kept separately from
	 * the destMobile array, and only the setDestMobile variants and setDestMobileOne keep the two
	 * in step.
	 */
	private short destMobileCount; /* 发送短信的目的号码个数 2 */
	private String[] destMobile;/* 目的手机号码 每个21 */
	private short messageLength; /* 短消息内容长度 2 */
	/**
	 * Starts empty rather than null, so writePackage and getContentString work before any content
	 * is set.
	 */
	private byte[] messageContent = new byte[0];/* 短消息内容 */
	/**
	 * Fixed part of the total length; e.g. one destination and 5 content bytes give 113 + 21 + 5 =
	 * 139.
	 */
	public static final int PackageLength = 113;
	/**
	 * Candidate values for messageType; nothing in this class checks that the field holds one of
	 * them.
	 */
	public static final short MessageType_Free = 0;
	public static final short MessageType_Once = 1;
	public static final short MessageType_Normal = 2;
	public static final short MessageType_Order = 3;
	public static final short MessageType_Cancel = 4;
	public static final short MessageType_charge = 5;

	public static final short FeeType_Free = 0;
	public static final short FeeType_Once = 1;
	public static final short FeeType_Normal = 2;
	public static final short FeeType_Over = 3;

	/**
	 * Total length starts at 113, which counts no destinations and no content; writePackage
	 * recomputes it before writing.
	 */
	public Standard_Submit() {
		super(PackageLength, Submit);
	}

	/**
	 * Copies every field from ssb and keeps its sequence id. messageLength is taken from the
	 * content array's length, while the header length uses ssb's reported message length.
	 */
	public Standard_Submit(Standard_Comm_Submit ssb) {
		super(PackageLength + ssb.getMessageLength() + ssb.getDestMobileCount() * 21, Submit, ssb.getSequenceId());
		this.channelID = ssb.getChannelID();
		this.destMobile = ssb.getDestMobile();
		this.destMobileCount = ssb.getDestMobileCount();
		this.linkID = ssb.getLinkID();
		this.messageContent = ssb.getMessageContent();
		this.messageLength = (short) ssb.getMessageContent().length;
		this.messageFormat = ssb.getMessageFormat();
		this.messagePriority = ssb.getMessagePriority();
		this.messageType = ssb.getMessageType();
		this.productID = ssb.getProductID();
		this.reportType = ssb.getReportType();
		this.reserve = ssb.getReserve1();
		this.sendGroupID = ssb.getSendGroupID();
		this.srcNumber = ssb.getSrcNumber();
		this.srcSequenceId = ssb.getSrcSequenceId();
	}

	@Override
	public int readPackage(java.nio.ByteBuffer inBuf) throws Exception {
		// The header is read first, which leaves the buffer positioned at the start of the body.
		super.readPackage(inBuf);
		// Fields must be read in exactly the order writePackage writes them, so a change on one
		// side must be mirrored on the other.
		this.setSrcNumber(ByteBuffer2str(inBuf, 21));
		this.setMessagePriority(inBuf.getShort()); /* 信息优先级 2 */
		this.setReportType(inBuf.getShort()); /* 状态报告类型 2 */
		this.setMessageFormat(inBuf.getShort()); /* 信息内容的编码格式 2 */
		this.setLinkID(ByteBuffer2str(inBuf, 20)); /* 点播业务使用的LinkID 20 */
		this.setSrcSequenceId(inBuf.getLong());
		this.setChannelID(inBuf.getInt()); /* 下发方提供的SP号或代码 4 */
		this.setSendGroupID(inBuf.getInt()); /* 发送分组ID，用于流控 4 */
		this.setProductID(inBuf.getInt()); /* 产品代码 4 */
		this.setMessageType(inBuf.getShort()); /* 消息的业务类型和收费类型 2 */

		// Reserve is read as 20 raw bytes decoded as GBK and trimmed, not through ByteBuffer2str
		// like the other string fields.
		byte[] res = new byte[20];
		inBuf.get(res);
		String temp = new String(res, "GBK");
		if(temp != null)
			temp = temp.trim();
		this.setReserve(temp); /* 保留 20 */

		this.setDestMobileCount(inBuf.getShort()); /* 发送短信的目的号码个数 2 */
		// The count read from the wire decides how many 21-byte numbers follow.
		String[] tempMobile = new String[getDestMobileCount()];
		for (int i = 0; i < getDestMobileCount(); i++) {
			tempMobile[i] = ByteBuffer2str(inBuf, 21);
		}
		this.setDestMobile(tempMobile);/* 目的手机号码 每个21 */
		this.setMessageLength(inBuf.getShort()); /* 短消息内容长度 2 */
		// The content length comes from the wire, and exactly that many bytes are consumed.
		byte[] m = new byte[getMessageLength()];
		inBuf.get(m);
		this.setMessageContent(m.clone());/* 短消息内容 */
		// Checked only after the whole body is consumed, so on failure the buffer has already
		// advanced. E.g. a header total of 134 with one destination and no content gives 113 + 0 +
		// 21 = 134, which passes.
		if (super.getTotalLength() == PackageLength + this.getMessageLength() + this.destMobileCount * 21) {
			return 0;/* 成功 */
		} else {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
	}

	@Override
	public int writePackage(java.nio.ByteBuffer outBuf) throws Exception {
		// Must come before super.writePackage so the header carries the right length; outBuf needs
		// at least getPackageLength() bytes remaining, or a ByteBuffer put throws
		// BufferOverflowException.
		super.setTotalLength(PackageLength + this.getMessageLength() + this.destMobileCount * 21);
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, getSrcNumber(), 21);
		outBuf.putShort(getMessagePriority());
		outBuf.putShort(getReportType());
		outBuf.putShort(getMessageFormat());
		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putLong(getSrcSequenceId());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getSendGroupID());
		outBuf.putInt(getProductID());
		outBuf.putShort(getMessageType());
		// getReserve never returns null. GBK bytes longer than 20 are cut to 20, and shorter ones
		// are zero-padded to 20.
		byte[] res = this.getReserve().trim().getBytes("GBK");
		if (res.length > 20) {
			outBuf.put(Standard_Head.byte2byte(res, 0, 20));
		} else if (res.length == 20) {
			outBuf.put(res);
		} else {
			byte[] temp = new byte[(20)];
			System.arraycopy(res, 0, temp, 0, res.length);
			outBuf.put(temp);
		}
		outBuf.putShort(getDestMobileCount());
		// The loop runs on the count, not on the array length, so destMobile must hold at least
		// that many entries.
		for (int i = 0; i < getDestMobileCount(); i++) {
			str2ByteBuffer(outBuf, getDestMobile()[i], 21);
		}
		outBuf.putShort(getMessageLength());
		// The length field written just above comes from messageLength, which setMessageContent
		// keeps equal to this array's length.
		outBuf.put(getMessageContent());
		return 0;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SourceNumber = ").append(getSrcNumber()).append(" ");
		sf.append("MessagePriority = ").append(getMessagePriority()).append(" ");
		sf.append("ReportType = ").append(getReportType()).append(" ");
		sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("LinkID = ").append(getLinkID()).append(" ");
		sf.append("SrcSequenceId = ").append(getSrcSequenceId()).append(" ");
		sf.append("ChannelID = ").append(getChannelID()).append(" ");
		sf.append("SendGroupID = ").append(getSendGroupID()).append(" ");
		sf.append("PorductID = ").append(getProductID()).append(" ");
		sf.append("MessageType = ").append(getMessageType()).append(" ");
		sf.append("Reserve = ").append(getReserve()).append(" ");
		sf.append("DestmobileCount = ").append(getDestMobileCount()).append(" ");
		for (int i = 0; i < getDestMobileCount(); i++)
			sf.append("DestMobile = ").append(getDestMobile()[i]).append(" ");
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");
		sf.append("MessageContent = ").append(getContentString());
		return sf.toString();
	}

	/**
	 * Builds one tab-separated record that starts with two tabs; newlines and single quotes in the
	 * content become spaces so the record stays on one line.
	 */
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcNumber()).append("\t");
		sf.append(getLinkID()).append("\t");
		sf.append(getReportType()).append("\t");
		sf.append(getMessageType()).append("\t");
		sf.append(getMessagePriority()).append("\t");
		sf.append(getMessageFormat()).append("\t");
		sf.append(getMessageLength()).append("\t");
		String temp = replaceString(getContentString(), "\n", " ");
		temp = replaceString(temp, "'", " ");
		sf.append(temp).append("\t");
		sf.append(getSrcSequenceId());
		return sf.toString();
	}

	@Override
	public int getHeaderLength() {
		return HeaderLength;
	}

	@Override
	public int getPackageLength() {
		// Same formula as writePackage, so a buffer allocated with this size fits the written
		// message exactly.
		return PackageLength + getMessageLength() + this.destMobileCount * 21;
	}

	public void setTotalLength() {
		super.setTotalLength(PackageLength + getMessageLength() + destMobileCount * 21);
	}

	/**
	 * <p> 按编码格式解码内容，无法识别的格式返回十六进制串
	 * @return String 内容字符串
	 * </p>
	 */
	public String getContentString() {
		String string = "";
		// Chooses the charset by messageFormat. Any decoding failure falls back to a hex string of
		// the raw bytes.
		switch (messageFormat) {
		// Decoded with the platform default charset.
		case -128:
			string = new String(messageContent);
			break;
		case MESSAGEFORMAT_ASCII:
		case MESSAGEFORMAT_GBK:
		case MESSAGEFORMAT_DES_SMS:
			try {
				string = new String(messageContent, "GBK");
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_BINARY:
		case MESSAGEFORMAT_MMS:
			string = new String(messageContent);
			break;
		case MESSAGEFORMAT_UCS2:
		case MESSAGEFORMAT_LONGSMS:
		case MESSAGEFORMAT_DES_LONGSMS:
			try {
				// Java's UTF-16 decoder reads big-endian when no byte order mark is present.
				string = new String(messageContent, "UTF-16");
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_WAPPUSH:
			try {
				string = new String(messageContent, "GBK");
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		// Formats not listed are shown as hex rather than decoded.
		default:
			string = bytesToHexString(messageContent);
		}
		// trim removes leading and trailing characters up to and including space from the decoded
		// text.
		return string.trim();
	}

	/**
	 * <p> 按当前编码格式设置内容
	 * @param content 内容字符串
	 * </p>
	 */
	public void setContentString(String content) {
		// Encodes by the current format. The reassignments after the helper calls restore the
		// caller's format, because setContentGBK switches it to GBK and setContentUnicode switches
		// it to UCS2.
		switch (messageFormat) {
		case MESSAGEFORMAT_UCS2:
			setContentUnicode(content);
			break;
		case MESSAGEFORMAT_GBK:
			setContentGBK(content);
			break;
		case MESSAGEFORMAT_WAPPUSH:
			setContentGBK(content);
			messageFormat = MESSAGEFORMAT_WAPPUSH;
			break;
		case MESSAGEFORMAT_LONGSMS:
			setContentUnicode(content);
			messageFormat = MESSAGEFORMAT_LONGSMS;
			break;
		case MESSAGEFORMAT_DES_SMS:
			setContentGBK(content);
			messageFormat = MESSAGEFORMAT_DES_SMS;
			break;
		case MESSAGEFORMAT_DES_LONGSMS:
			setContentUnicode(content);
			messageFormat = MESSAGEFORMAT_DES_LONGSMS;
			break;
		case MESSAGEFORMAT_ASCII:
			setContentGBK(content);
			messageFormat = MESSAGEFORMAT_ASCII;
			break;
		default:
			// Unlisted formats use the platform default charset and keep messageFormat unchanged.
			setMessageContent(content.getBytes());
			break;
		}
	}

	/**
	 * <p> 以GBK编码设置内容
	 * @param content 内容字符串
	 * </p>
	 */
	public void setContentGBK(String content) {
		try {
			byte[] b = content.getBytes("GBK");
			setMessageContent(b);
			// Set only after encoding succeeds; on an unsupported charset the exception is
			// swallowed, and both content and format stay unchanged.
			messageFormat = MESSAGEFORMAT_GBK;
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * <p> 以UCS-2编码设置内容
	 * @param content 内容字符串
	 * </p>
	 */
	public void setContentUnicode(String content) {
		// Empty text clears the content but leaves messageFormat as it was.
		if (content.length() == 0) {
			setMessageContent(new byte[0]);
		} else {
			try {
				// If this charset name is unsupported, the exception is swallowed and the previous
				// content and format remain.
				byte[] b = content.getBytes("iso-10646-ucs-2");
				setMessageContent(b);
				messageFormat = MESSAGEFORMAT_UCS2;
			} catch (UnsupportedEncodingException e) {

			}
		}
	}

	/**
	 * <p> 
	 * @return byte[] 返回内容字节形式
	 * </p>
	 */
	public byte[] getMessageContent() {
		return messageContent;
	}

	/**
	 * <p> 
	 * @return short 返回内容的编码格式
	 * </p>
	 */
	public short getMessageFormat() {
		return messageFormat;
	}

	/**
	 * <p> 
	 * @return short 返回内容长度
	 * </p>
	 */
	public short getMessageLength() {
		return messageLength;
	}
	/**
	 * <p>
	 * @return short 返回信息优先级
	 * <p>
	 */
	public short getMessagePriority() {
		return messagePriority;
	}

	/**
	 * <p> 
	 * @return short 返回短信类型
	 * <p>
	 */
	public short getMessageType() {
		return messageType;
	}

	/**
	 * <p> 
	 * @return short 返回状态报告类型
	 * <p>
	 */
	public short getReportType() {
		return reportType;
	}

	/**
	 * <p> 
	 * @return String 返回源号码，字符串
	 * </p>
	 */
	public String getSrcNumber() {
		// Null becomes an empty string, so str2ByteBuffer and toString never see null here.
		if(srcNumber == null) srcNumber = "";
		return srcNumber;
	}

	/**
	 * <p> 设置内容字节，同时更新内容长度
	 * @param messageContent 内容字节
	 * </p>
	 */
	public void setMessageContent(byte[] messageContent) {
		this.messageContent = messageContent;
		// The length is cast to short, so arrays longer than 32767 bytes give a wrapped value.
		this.messageLength = (short) messageContent.length;
	}
	/**
	 * <p>
	 * @param messageFormat 编码格式
	 * </p>
	 */
	public void setMessageFormat(short messageFormat) {
		this.messageFormat = messageFormat;
	}
	/**
	 * <p>
	 * @param messageLength 内容长度 自动计算
	 * </p>
	 */
	public void setMessageLength(short messageLength) {
		// Changes only the length field; readPackage relies on it being set before the content
		// bytes are read.
		this.messageLength = messageLength;
	}
	/**
	 * <p>
	 * @param messagePriority 优先级
	 * </p>
	 */
	public void setMessagePriority(short messagePriority) {
		this.messagePriority = messagePriority;
	}
	/**
	 * <p>
	 * @param messageType 类型：具体看常量定义
	 * </p>
	 */
	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}
	/**
	 * <p>
	 * @param reportType 状态报告类型
	 * </p>
	 */
	public void setReportType(short reportType) {
		this.reportType = reportType;
	}
	/**
	 * <p>
	 * @param sourceNumber 源号码（字符串）
	 * </p>
	 */
	public void setSrcNumber(String sourceNumber) {
		this.srcNumber = sourceNumber;
	}

	/**
	 * <p>
	 * @return int 取得下发方提供的SP号或代码
	 * </p>
	 */
	public int getChannelID() {
		return channelID;
	}
	/**
	 * <p>
	 * @param channelID 下发方提供的SP号或代码
	 * </p>
	 */
	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}
	/**
	 * <p>
	 * @return String[] 取得目的号码列表
	 * </p>
	 */
	public String[] getDestMobile() {
		// When unset, returns a one-element array holding null and leaves destMobileCount
		// unchanged.
		if(destMobile==null){
			destMobile=new String[1];
		}
		return destMobile;
	}
	/**
	 * <p>
	 * @return short 取得目的号码数量
	 * </p>
	 */
	public short getDestMobileCount() {
		return destMobileCount;
	}
	/**
	 * <p>
	 * @param destMobileCount 设置目的号码数量，自动计算
	 * </p>
	 */
	public void setDestMobileCount(short destMobileCount) {
		// Does not resize destMobile; writePackage and readPackage trust this count.
		this.destMobileCount = destMobileCount;
	}
	/**
	 * <p>
	 * @return String 取得点播使用的LinkID
	 * </p>
	 */
	public String getLinkID() {
		if(linkID == null) linkID = "";
		return linkID;
	}
	/**
	 * <p>
	 * @param linkID 设置点播使用的LinkID
	 * </p>
	 */
	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}
	/**
	 * <p>
	 * @return int 取得产品代码
	 * </p>
	 */
	public int getProductID() {
		return productID;
	}
	/**
	 * <p>
	 * @param productID 产品代码
	 * </p>
	 */
	public void setProductID(int productID) {
		this.productID = productID;
	}
	/**
	 * <p>
	 * @return String 返回保留字段
	 * </p>
	 */
	public String getReserve() {
		if(reserve == null) reserve = "";
		return reserve;
	}
	/**
	 * <p>
	 * @param reserve 设定保留字段
	 * </p>
	 */
	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
	/**
	 * <p>
	 * @return int 返回发送控制的组号
	 * </p>
	 */
	public int getSendGroupID() {
		return sendGroupID;
	}
	/**
	 * <p>
	 * @param sendGroupID 设置发送控制组号
	 * </p>
	 */
	public void setSendGroupID(int sendGroupID) {
		this.sendGroupID = sendGroupID;
	}
	/**
	 * <p>
	 * @return long 返回短信发送序列号
	 * </p>
	 */
	public long getSrcSequenceId() {
		return srcSequenceId;
	}
	/**
	 * <p>
	 * @param srcSequenceId 设置短信发送序列号
	 * </p>
	 */
	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}
	/**
	 * <p> 设定单个号码，强制短信转为单个发送 
	 * @param mobile 单个手机号码
	 * </p>
	 */
	public void setDestMobileOne(String mobile) {
		// Replaces any previous list, so exactly one 21-byte destination is written.
		this.destMobile = new String[1];
		this.destMobile[0] = mobile;
		this.destMobileCount = 1;
	}

	/**
	 * <p> 返回多组字符串，每组用","分隔
	 * @return String 返回组串，逗号分隔 
	 * </p>
	 */
	public String getDestMobileAll() {
		// Joins by the array's length rather than destMobileCount, e.g. {"a","b"} gives "a,b".
		if(this.destMobile!=null && this.destMobile.length > 0){
			String temp = "";
			temp = this.destMobile[0];
			for(int i=1;i<this.destMobile.length;i++){
				temp += "," + this.destMobile[i];				
			}
			return temp;
		}
		return "";
	}
	/**
	 * <p> 返回第一个手机号码
	 * @return String 手机号（第一个） 
	 * </p>
	 */
	public String getDestMobileOne() {
		if(this.destMobile!=null && this.destMobile.length > 0){
			return this.destMobile[0];
		}
		return "";
	}
	/**
	 * <p>
	 * @param mobile 设置手机号码
	 * </p>
	 */
	public void setDestMobile(String[] mobile) {
		this.destMobile = mobile;
		// A null array leaves the previous count in place.
		if(this.destMobile!=null)
			this.destMobileCount = (short)this.destMobile.length;
	}
	/**
	 * <p> 用逗号","判断，分隔多组内容
	 * @param mobile 逗号分隔手机号组串
	 * </p>
	 */
	public void setDestMobile(String mobile) {
		// String.split drops trailing empty strings, so "a,b," gives 2 numbers and "a,,b" gives 3
		// with an empty middle one.
		this.destMobile = mobile.split(",");
		if(this.destMobile!=null)
			this.destMobileCount = (short)this.destMobile.length;
	}
	/**
	 * <p> 
	 * @param mobile 分隔的组串
	 * @param regex 分隔用的正则表达式
	 * </p>
	 */
	public void setDestMobile(String mobile,String regex) {
		// regex is a regular expression, so characters such as "|" or "." must be escaped to split
		// on them literally.
		this.destMobile = mobile.split(regex);
		if(this.destMobile!=null)
			this.destMobileCount = (short)this.destMobile.length;
	}

	/**
	 * Round trip: one destination and no content give a 113 + 0 + 21 = 134-byte buffer; writing,
	 * flipping, then reading back prints the decoded reserve.
	 */
	public static void main(String[] args) throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setReserve(new String("中文".getBytes("utf-8")));
		ss.setDestMobile("13800000000");
		int capacity = ss.getPackageLength();
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(capacity);
		ss.writePackage(b);
		b.flip();
		Standard_Submit s2 = new Standard_Submit();
		s2.readPackage(b);
		System.err.println(s2.getReserve());
	}
	
}
