/*
 * Holds one submit message as a fixed block of binary fields plus a variable tail of destination
 * numbers and content bytes. It converts that message to and from ByteBuffers, tab-separated log
 * rows and decoded text. The constructors build it from other submit types, or copy an existing
 * one while replacing the content, the destinations or the message ID. readPackage and
 * writePackage move the fields through the buffer in one fixed order after the header handled by
 * Standard_Head. writePackage sets the header's total length to PackageLength plus the content
 * byte count plus 21 bytes per destination, and both readers reject a package whose parsed counts
 * disagree with that sum. messageFormat decides how getContentString and setContentString turn the
 * raw bytes into text and back.
 */
package com.galmetec.protocol.standard12;

import com.galmetec.protocol.base.IDataPackage;
import com.galmetec.protocol.base.ISubmit;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Adds submit-specific fields to the Standard_Head header; the ISubmit and Cloneable interfaces
 * let other parts of the gateway handle it generically and copy it through cloned().
 */
public class Standard_Comm_Submit extends Standard_Head implements
		ISubmit, Cloneable {

	private static final long serialVersionUID = 5221548205806903826L;

	/**
	 * Fixed-size part of the total length; content bytes and 21 bytes per destination are added on
	 * top, e.g. 2 destinations and 70 content bytes give 281 + 70 + 42 = 393. It is static and
	 * mutable, so setPackageLength changes it for every instance at once.
	 */
	public static int PackageLength = 281;

	/**
	 * The Standard_Submit and MMS constructors fill this from the incoming message's command
	 * status, not from a client field of that message.
	 */
	protected int srcClientID = 0;

	protected int desClientID = 0;

	/**
	 * Both timestamps default to the moment the object is created; readPackage and the copy
	 * constructors overwrite them.
	 */
	protected long receiveTime = System.currentTimeMillis();

	protected long sendTime = System.currentTimeMillis();

	private long srcSendTime = 0; //从gateway发出的时间

	private long srcEndTime = 0; // 上次上报回送时间

	protected short sendCount = 0;

	/**
	 * Kept non-null: setSrcNumber and getSrcNumber both replace null with an empty string, so the
	 * fixed-width write never receives null from here.
	 */
	private String srcNumber = "";

	private short messagePriority = 0;

	private short reportType = REPORTTYPE_NEED;

	/**
	 * Chooses the charset in getContentString and setContentString; several encoding helpers
	 * overwrite it as a side effect.
	 */
	private short messageFormat = MESSAGEFORMAT_GBK;

	private String linkID = ""; // 链接Id

	private long srcSequenceId = 0;// 扩展协议SeqId

	private long moSequenceId = 0;// MoSeqId

	private String messageID = "";// SP网关给网关发送后返回ID

	/**
	 * Stays -99 until a value is read or set; the Standard_Inner_Submit constructor sets 0 instead
	 * of this default.
	 */
	private int responseStatus = -99;

	private long responsRecvTime = 0;

	protected long reportRecvTime = System.currentTimeMillis();// 接收报告时间

	private String reportErrorCode = ""; // 错误代码

	/**
	 * Stays -999 until a value is read or set; the Standard_Inner_Submit constructor sets 0
	 * instead.
	 */
	private int reportState = -999;// 错误状态

	private short operatorID = 0;// 运营商标识

	private short provinceID = 0;// 用户省份

	private short cityID = 0;

	private short countyID = 0;

	private int channelID = 0;

	private int sendGroupID = 0;// 发送组

	private int productID = 0;// 产品ID

	private short messageType = 0; // 信息类型

	private String serviceCode = ""; // 业务类型

	private int serviceCodeID = 0;// 业务ID

	private short feeType = 0;// 收费类型

	private short feeValue = 0;// 信息费 分

	/**
	 * pkTotal and pkNumber default to 1 of 1, a single-part message.
	 */
	private short pkTotal = 1;// 信息总包数

	private short pkNumber = 1;// 信息序号

	private String reserve1 = "";// 保留字段

	private String reserve2 = "";// 保留字段

	/**
	 * Number of destinations; writePackage emits this many 21-byte numbers, so it must not exceed
	 * destMobile's length, or the write loop indexes past the array.
	 */
	private short destMobileCount;

	/**
	 * May be null; getDestMobile then swaps in a one-element array holding null.
	 */
	private String[] destMobile = null;

	/**
	 * setMessageContent keeps this equal to messageContent.length; readPackage sets it first and
	 * uses it to size the content read.
	 */
	private short messageLength = 0;

	/**
	 * Starts as an empty array, so lengths, writes and decoding work before any content is set.
	 */
	private byte[] messageContent = new byte[0];

	public static final short MessageType_Free = 0x00;

	public static final short MessageType_Once = 0x01;

	public static final short MessageType_Normal = 0x02;

	public static final short MessageType_Order = 0x03;

	public static final short MessageType_Cancel = 0x04;

	public static final short MessageType_charge = 0x05;

	public static final short FeeType_Free = 0x00;

	public static final short FeeType_Once = 0x01;

	public static final short FeeType_Normal = 0x02;

	public static final short FeeType_Over = 0x03;

	/**
	 * Builds an empty submit whose header length is only the fixed part, 281 unless PackageLength
	 * has been changed.
	 */
	public Standard_Comm_Submit() {
		// The parent receives the total length and command ID up front; any later change to
		// content or destinations needs setTotalLength() or writePackage to bring the header
		// length back in step.
		super(PackageLength, Comm_Submit);
	}

	/**
	 * Converts a Standard_Submit. The header length counts its message length and 21 bytes per
	 * destination. Fields the source type does not supply (report, fee, region, service code and
	 * response data) keep their defaults.
	 */
	public Standard_Comm_Submit(Standard_Submit ssb) {
		super((PackageLength + ssb.getMessageLength() + ssb
				.getDestMobileCount()
				* 21), Comm_Submit, ssb.getSequenceId());
		setSrcClientID(ssb.getCommandStatus());
		// Reset to the current time rather than taken from the source, so timing starts at
		// conversion.
		receiveTime = System.currentTimeMillis();
		sendTime = System.currentTimeMillis();
		srcNumber = ssb.getSrcNumber();
		messagePriority = ssb.getMessagePriority();
		reportType = ssb.getReportType();
		messageFormat = ssb.getMessageFormat();
		linkID = ssb.getLinkID();
		srcSequenceId = ssb.getSrcSequenceId();
		sendGroupID = ssb.getSendGroupID();
		productID = ssb.getProductID();
		messageType = ssb.getMessageType();
		reserve1 = ssb.getReserve();
		destMobileCount = ssb.getDestMobileCount();
		destMobile = ssb.getDestMobile();
		// Taken from the length of the content array itself, which is what writePackage sends.
		messageLength = (short) ssb.getMessageContent().length;
		channelID = ssb.getChannelID();
		messageContent = ssb.getMessageContent();
	}

	/**
	 * Converts an MMS submit. Only the first content item's file name is carried, as bytes in the
	 * platform default charset. If the list is null or empty, the content stays an empty array
	 * with length 0.
	 */
	public Standard_Comm_Submit(Standard_Submit_MMS ssb) {
		super((PackageLength + ssb.getMessageLength() + ssb
				.getDestMobileCount()
				* 21), Comm_Submit, ssb.getSequenceId());
		setSrcClientID(ssb.getCommandStatus());
		receiveTime = System.currentTimeMillis();
		sendTime = System.currentTimeMillis();
		srcNumber = ssb.getSrcNumber();
		messagePriority = ssb.getMessagePriority();
		reportType = ssb.getReportType();
		messageFormat = ssb.getMessageFormat();
		linkID = ssb.getLinkID();
		srcSequenceId = ssb.getSrcSequenceId();
		sendGroupID = ssb.getSendGroupID();
		productID = ssb.getProductID();
		messageType = ssb.getMessageType();
		reserve1 = ssb.getReserve();
		destMobileCount = ssb.getDestMobileCount();
		destMobile = ssb.getDestMobiles();
		// Both null and empty lists are guarded, so get(0) is reached only when an item exists.
		if (ssb.getMessageContent() != null && ssb.getMessageContent().size() > 0) {
			messageContent = ssb.getMessageContent()
					.get(0).getFileName().getBytes();
			messageLength = (short) ssb.getMessageContent().get(0).getFileName().getBytes().length;
		}
	}

	/**
	 * Copies every field of ssb but takes new content; the header length and messageLength are
	 * computed from the new bytes, e.g. 1 destination and 140 bytes give 281 + 140 + 21 = 442. The
	 * destMobile array is shared with ssb, not copied.
	 */
	public Standard_Comm_Submit(Standard_Comm_Submit ssb, byte[] messageContent) {
		super((PackageLength + messageContent.length + ssb
				.getDestMobileCount()
				* 21), Comm_Submit, ssb.getSequenceId());
		// Fields are read directly from ssb, so the copy takes raw values, including a null
		// srcNumber or linkID, without going through the null-normalizing getters.
		setSrcClientID(ssb.srcClientID);
		desClientID = ssb.desClientID;
		receiveTime = ssb.receiveTime;
		sendTime = ssb.sendTime;
		setSrcSendTime(ssb.getSrcSendTime());
		sendCount = ssb.sendCount;
		srcNumber = ssb.srcNumber;
		srcEndTime = ssb.srcEndTime;
		messagePriority = ssb.messagePriority;
		reportType = ssb.reportType;
		messageFormat = ssb.messageFormat;
		linkID = ssb.linkID;
		srcSequenceId = ssb.srcSequenceId;
		moSequenceId = ssb.moSequenceId;
		messageID = ssb.messageID;
		responseStatus = ssb.responseStatus;
		responsRecvTime = ssb.responsRecvTime;
		reportRecvTime = ssb.reportRecvTime;
		reportErrorCode = ssb.reportErrorCode;
		reportState = ssb.reportState;
		operatorID = ssb.operatorID;
		provinceID = ssb.provinceID;
		cityID = ssb.cityID;
		countyID = ssb.countyID;
		channelID = ssb.channelID;
		sendGroupID = ssb.sendGroupID;
		productID = ssb.productID;
		messageType = ssb.messageType;
		serviceCode = ssb.serviceCode;
		serviceCodeID = ssb.serviceCodeID;
		feeType = ssb.feeType;
		feeValue = ssb.feeValue;
		pkTotal = ssb.pkTotal;
		pkNumber = ssb.pkNumber;
		reserve1 = ssb.reserve1;
		reserve2 = ssb.reserve2;
		destMobileCount = ssb.destMobileCount;
		destMobile = ssb.destMobile;
		messageLength = (short) messageContent.length;
		this.messageContent = messageContent;
	}

	/**
	 * Copies ssb for a new comma-separated destination list and derives a distinct message ID by
	 * offsetting ssb's ID by add. The total length is copied from ssb rather than recomputed;
	 * writePackage recomputes it before writing.
	 */
	public Standard_Comm_Submit(Standard_Comm_Submit ssb, String mobile, int add) {
		super(ssb.getTotalLength(), Comm_Submit, ssb.getSequenceId());
		setSrcClientID(ssb.srcClientID);
		desClientID = ssb.desClientID;
		receiveTime = ssb.receiveTime;
		sendTime = ssb.sendTime;
		setSrcSendTime(ssb.getSrcSendTime());
		sendCount = ssb.sendCount;
		srcNumber = ssb.srcNumber;
		srcEndTime = ssb.srcEndTime;
		messagePriority = ssb.messagePriority;
		reportType = ssb.reportType;
		messageFormat = ssb.messageFormat;
		linkID = ssb.linkID;
		srcSequenceId = ssb.srcSequenceId;
		moSequenceId = ssb.moSequenceId;
		messageID = ssb.messageID;
		responseStatus = ssb.responseStatus;
		responsRecvTime = ssb.responsRecvTime;
		reportRecvTime = ssb.reportRecvTime;
		reportErrorCode = ssb.reportErrorCode;
		reportState = ssb.reportState;
		operatorID = ssb.operatorID;
		provinceID = ssb.provinceID;
		cityID = ssb.cityID;
		countyID = ssb.countyID;
		channelID = ssb.channelID;
		sendGroupID = ssb.sendGroupID;
		productID = ssb.productID;
		messageType = ssb.messageType;
		serviceCode = ssb.serviceCode;
		serviceCodeID = ssb.serviceCodeID;
		feeType = ssb.feeType;
		feeValue = ssb.feeValue;
		pkTotal = ssb.pkTotal;
		pkNumber = ssb.pkNumber;
		reserve1 = ssb.reserve1;
		reserve2 = ssb.reserve2;
		// The count copied here is overwritten by setDestMobile whenever the split yields at least
		// one number.
		destMobileCount = ssb.destMobileCount;
		setDestMobile(mobile);
		messageLength = (short) ssb.messageContent.length;
		// The content array is shared with ssb, not copied.
		messageContent = ssb.messageContent;
		// Must run after messageID is copied from ssb, because getMessageID(add) derives the new
		// ID from the current one; e.g. add 3 turns a trailing 00010 into 00013 on the
		// non-EmppResp path.
		messageID = this.getMessageID(add);
	}

	/**
	 * Same copy as the previous constructor, but it keeps ssb's message ID unchanged and takes
	 * length and content through the getters.
	 */
	public Standard_Comm_Submit(Standard_Comm_Submit ssb, String mobile) {
		super(ssb.getTotalLength(), Comm_Submit, ssb.getSequenceId());
		setSrcClientID(ssb.srcClientID);
		desClientID = ssb.desClientID;
		receiveTime = ssb.receiveTime;
		sendTime = ssb.sendTime;
		setSrcSendTime(ssb.getSrcSendTime());
		srcEndTime = ssb.srcEndTime;
		sendCount = ssb.sendCount;
		srcNumber = ssb.srcNumber;
		messagePriority = ssb.messagePriority;
		reportType = ssb.reportType;
		messageFormat = ssb.messageFormat;
		linkID = ssb.linkID;
		srcSequenceId = ssb.srcSequenceId;
		moSequenceId = ssb.moSequenceId;
		messageID = ssb.messageID;
		responseStatus = ssb.responseStatus;
		responsRecvTime = ssb.responsRecvTime;
		reportRecvTime = ssb.reportRecvTime;
		reportErrorCode = ssb.reportErrorCode;
		reportState = ssb.reportState;
		operatorID = ssb.operatorID;
		provinceID = ssb.provinceID;
		cityID = ssb.cityID;
		countyID = ssb.countyID;
		channelID = ssb.channelID;
		sendGroupID = ssb.sendGroupID;
		productID = ssb.productID;
		messageType = ssb.messageType;
		serviceCode = ssb.serviceCode;
		serviceCodeID = ssb.serviceCodeID;
		feeType = ssb.feeType;
		feeValue = ssb.feeValue;
		pkTotal = ssb.pkTotal;
		pkNumber = ssb.pkNumber;
		reserve1 = ssb.reserve1;
		reserve2 = ssb.reserve2;
		destMobileCount = ssb.destMobileCount;
		setDestMobile(mobile);
		messageLength = ssb.getMessageLength();
		messageContent = ssb.getMessageContent();
	}

	/**
	 * Converts an inner submit. ssb's send time becomes srcSendTime. Message ID, response and
	 * report fields are reset to empty or 0 rather than to the field defaults of -99 and -999, and
	 * reserve2 is cleared.
	 */
	public Standard_Comm_Submit(Standard_Inner_Submit ssb) {
		super(ssb.getTotalLength(), Comm_Submit, ssb.getSequenceId());
		setSrcClientID(ssb.srcClientID);
		desClientID = ssb.desClientID;
		receiveTime = ssb.receiveTime;
		sendTime = ssb.sendTime;
		setSrcSendTime(ssb.getSendTime());
		sendCount = ssb.sendCount;
		srcNumber = ssb.getSrcNumber();
		messagePriority = ssb.getMessagePriority();
		reportType = ssb.getReportType();
		messageFormat = ssb.getMessageFormat();
		linkID = ssb.getLinkID();
		srcSequenceId = ssb.getSrcSequenceId();
		messageID = "";
		responseStatus = 0;
		responsRecvTime = 0;
		reportRecvTime = 0;
		reportErrorCode = "";
		reportState = 0;
		operatorID = ssb.getOperatorID();
		provinceID = ssb.getProvinceID();
		cityID = ssb.getCityID();
		countyID = ssb.getCountyID();
		channelID = ssb.getChannelID();
		sendGroupID = ssb.getSendGroupID();
		productID = ssb.getProductID();
		messageType = ssb.getMessageType();
		serviceCode = ssb.getServiceCode();
		serviceCodeID = ssb.getServiceCodeID();
		feeType = ssb.getFeeType();
		feeValue = ssb.getFeeValue();
		pkTotal = ssb.getPkTotal();
		pkNumber = ssb.getPkNumber();
		reserve1 = ssb.getReserve();
		reserve2 = "";
		destMobileCount = ssb.getDestMobileCount();
		// Goes through the String overload, so the count is recomputed from the comma split
		// whenever it yields at least one number.
		setDestMobile(ssb.getDestMobile());
		messageLength = ssb.getMessageLength();
		messageContent = ssb.getMessageContent();
	}

	/**
	 * Parses the shorter standard submit layout into this type. After the header it reads only the
	 * fields that layout carries, so client IDs, timestamps, report, region, fee and service
	 * fields keep their current values.
	 */
	public int readPackage_Stand(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// the standard submit layout is shorter; grow the total length to
		// this package's layout
		super.setTotalLength(super.getTotalLength()
				+ (PackageLength - Standard_Submit.PackageLength));
		// The header just read carries the other command ID, so it is replaced to mark the package
		// as Comm_Submit.
		super.setCommandID(Comm_Submit);
		// Field order and widths here must match the sender's standard layout exactly; reading one
		// field out of place shifts every later field.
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
		setReserve1(ByteBuffer2str(inBuf, 20));
		setDestMobileCount(inBuf.getShort());
		// Rejects a negative count, or one whose 21-byte numbers cannot fit in the bytes left,
		// before allocating the array; e.g. count 5 with 100 bytes remaining fails because 105 >
		// 100.
		if (getDestMobileCount() < 0
				|| getDestMobileCount() * 21 > inBuf.remaining()) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		String tempMobile[] = new String[getDestMobileCount()];
		for (int i = 0; i < getDestMobileCount(); i++) {
			tempMobile[i] = ByteBuffer2str(inBuf, 21);
		}
		// Sets the count again from the array length when it is non-empty; for a count of 0 the
		// empty array leaves the count already read.
		setDestMobile(tempMobile);
		setMessageLength(inBuf.getShort());
		// Same guard for the content, so inBuf.get below never reads past the buffer; e.g. a
		// length of 300 with 200 bytes left is rejected.
		if (getMessageLength() < 0 || getMessageLength() > inBuf.remaining()) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		byte m[] = new byte[getMessageLength()];
		inBuf.get(m);
		setMessageContent(m.clone());

		// Final consistency check: the already adjusted header length must equal the fixed part
		// plus content plus 21 per destination, e.g. 281 + 20 + 21 = 322 for one destination and
		// 20 content bytes.
		if (super.getTotalLength() != PackageLength + getMessageLength()
				+ destMobileCount * 21) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		return 0x00;
	}

	/**
	 * Reads the full layout in exactly the order writePackage writes it; any change to a field's
	 * order or width must be made in both.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		// The header read by the parent supplies the total length that the final check below
		// compares against.
		super.readPackage(inBuf);
		setSrcClientID(inBuf.getInt());
		setDesClientID(inBuf.getInt());
		setReceiveTime(inBuf.getLong());
		setSendTime(inBuf.getLong());
		setSrcSendTime(inBuf.getLong());
		setSrcEndTime(inBuf.getLong());
		setSendCount(inBuf.getShort());
		setSrcNumber(ByteBuffer2str(inBuf, 21));
		setMessagePriority(inBuf.getShort());
		setReportType(inBuf.getShort());
		setMessageFormat(inBuf.getShort());
		setLinkID(ByteBuffer2str(inBuf, 20));
		setSrcSequenceId(inBuf.getLong());
		setMoSequenceId(inBuf.getLong());
		// The width comes from messageIDLength in the header class and must match the width
		// writePackage uses.
		setMessageID(ByteBuffer2str(inBuf, messageIDLength));
		setResponseStatus(inBuf.getInt());
		setResponsRecvTime(inBuf.getLong());
		setReportRecvTime(inBuf.getLong());
		setReportErrorCode(ByteBuffer2str(inBuf, 8));
		setReportState(inBuf.getInt());
		setOperatorID(inBuf.getShort());
		setProvinceID(inBuf.getShort());
		setCityID(inBuf.getShort());
		setCountyID(inBuf.getShort());
		setChannelID(inBuf.getInt());
		setSendGroupID(inBuf.getInt());
		setProductID(inBuf.getInt());
		setMessageType(inBuf.getShort());
		setServiceCode(ByteBuffer2str(inBuf, 10));
		setServiceCodeID(inBuf.getInt());
		setFeeType(inBuf.getShort());
		setFeeValue(inBuf.getShort());
		setPkTotal(inBuf.getShort());
		setPkNumber(inBuf.getShort());
		setReserve1(ByteBuffer2str(inBuf, 20));
		setReserve2(ByteBuffer2str(inBuf, 20));
		setDestMobileCount(inBuf.getShort());
		// Checked before allocating, so a corrupt count cannot force a huge array or a read past
		// the buffer end.
		if (getDestMobileCount() < 0
				|| getDestMobileCount() * 21 > inBuf.remaining()) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		String tempMobile[] = new String[getDestMobileCount()];
		for (int i = 0; i < getDestMobileCount(); i++) {
			tempMobile[i] = ByteBuffer2str(inBuf, 21);
		}
		setDestMobile(tempMobile);
		setMessageLength(inBuf.getShort());
		// Bounds the content read by the bytes actually left in the buffer.
		if (getMessageLength() < 0 || getMessageLength() > inBuf.remaining()) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}

		byte m[] = new byte[getMessageLength()];
		inBuf.get(m);
		// setMessageContent also resets messageLength from the array, which here equals the value
		// just read.
		setMessageContent(m.clone());

		// Rejects a package whose header length disagrees with the parsed counts, even when every
		// field read succeeded.
		if (super.getTotalLength() != PackageLength + getMessageLength()
				+ destMobileCount * 21) {
			throw new Exception("ERR_MESSAGE_STRUCTURE");
		}
		return 0x00;
	}

	/**
	 * Writes the header and then the body; the total length is set first, so the header written by
	 * the parent carries the size of this body.
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Recomputed from the current content length and count, so stale lengths carried over by
		// the copy constructors do not reach the wire.
		super.setTotalLength(PackageLength + getMessageLength()
				+ getDestMobileCount() * 21);
		super.writePackage(outBuf);
		outBuf.putInt(getSrcClientID());
		outBuf.putInt(getDesClientID());
		outBuf.putLong(getReceiveTime());
		outBuf.putLong(getSendTime());
		outBuf.putLong(getSrcSendTime());
		outBuf.putLong(getSrcEndTime());
		outBuf.putShort(getSendCount());
		// String fields use fixed widths (21, 20, messageIDLength, 8, 10, 20, 20) that readPackage
		// reads back with the same widths.
		str2ByteBuffer(outBuf, getSrcNumber(), 21);
		outBuf.putShort(getMessagePriority());
		outBuf.putShort(getReportType());
		outBuf.putShort(getMessageFormat());
		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putLong(getSrcSequenceId());
		outBuf.putLong(getMoSequenceId());
		str2ByteBuffer(outBuf, getMessageID(), messageIDLength);
		outBuf.putInt(getResponseStatus());
		outBuf.putLong(getResponsRecvTime());
		outBuf.putLong(getReportRecvTime());
		str2ByteBuffer(outBuf, getReportErrorCode(), 8);
		outBuf.putInt(getReportState());
		outBuf.putShort(getOperatorID());
		outBuf.putShort(getProvinceID());
		outBuf.putShort(getCityID());
		outBuf.putShort(getCountyID());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getSendGroupID());
		outBuf.putInt(getProductID());
		outBuf.putShort(getMessageType());
		str2ByteBuffer(outBuf, getServiceCode(), 10);
		outBuf.putInt(getServiceCodeID());
		outBuf.putShort(getFeeType());
		outBuf.putShort(getFeeValue());
		outBuf.putShort(getPkTotal());
		outBuf.putShort(getPkNumber());
		str2ByteBuffer(outBuf, getReserve1(), 20);
		str2ByteBuffer(outBuf, getReserve2(), 20);
		outBuf.putShort(getDestMobileCount());
		// One 21-byte slot per destination, bounded by destMobileCount rather than by the array
		// length.
		for (int i = 0; i < getDestMobileCount(); i++) {
			str2ByteBuffer(outBuf, getDestMobile()[i], 21);
		}
		// The length and the bytes are written separately; while setMessageContent keeps them
		// equal, readPackage reads back exactly these bytes.
		outBuf.putShort(getMessageLength());
		outBuf.put(getMessageContent());

		return 0x00;
	}

	/**
	 * Builds a one-line debug dump of the header and all fields, with destinations joined by
	 * commas and content decoded by getContentString.
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());
		sf.append("SrcClientID = ").append(this.getSrcClientID()).append(" ");
		sf.append("DesClientID = ").append(this.getDesClientID()).append(" ");
		sf.append("ReceiveTime = ").append(this.getReceiveTime())
				.append(" ");
		sf.append("Sendtime = ").append(this.getSendTime())
				.append(" ");
		sf.append("srcSendtime = ").append(this.getSrcSendTime()).append(" ");
		sf.append("srcEndtime = ").append(this.getSrcEndTime()).append(" ");
		sf.append("sendCount = ").append(this.getSendCount()).append(" ");
		sf.append("SourceNumber = ").append(this.getSrcNumber()).append(" ");
		sf.append("MessagePriority = ").append(this.getMessagePriority())
				.append(" ");
		sf.append("ReportType = ").append(this.getReportType()).append(" ");
		sf.append("MessageFormat = ").append(this.getMessageFormat())
				.append(" ");
		sf.append("LinkId = ").append(this.getLinkID()).append(" ");
		sf.append("SrcSequenceid = ").append(this.getSrcSequenceId()).append(
				" ");
		sf.append("MoSequenceid = ").append(this.getMoSequenceId()).append(" ");
		sf.append("MessageID = ").append(this.getMessageID()).append(" ");
		sf.append("ResponseStatus = ").append(this.getResponseStatus()).append(
				" ");
		sf.append("ReponseRecvTime = ").append(
				this.getResponsRecvTime())
				.append(" ");
		sf.append("ReportRecvTime = ").append(
				this.getReportRecvTime())
				.append(" ");
		sf.append("ReportErrorCode = ").append(this.getReportErrorCode())
				.append(" ");
		sf.append("ReportState = ").append(this.getReportState()).append(
				" ");
		sf.append("OperatorID = ").append(this.getOperatorID()).append(" ");
		sf.append("ProvinceID = ").append(this.getProvinceID()).append(" ");
		sf.append("CityID = ").append(this.getCityID()).append(" ");
		sf.append("CountyID = ").append(this.getCountyID()).append(" ");
		sf.append("ChannelID = ").append(this.getChannelID()).append(" ");
		sf.append("SendGroupID = ").append(this.getSendGroupID()).append(" ");
		sf.append("ProductID= ").append(this.getProductID()).append(" ");
		sf.append("MessageType = ").append(this.getMessageType()).append(" ");
		sf.append("ServiceCode = ").append(this.getServiceCode()).append(" ");
		sf.append("ServiceCodeID = ").append(this.getServiceCodeID()).append(
				" ");
		sf.append("Feetype = ").append(this.getFeeType()).append(" ");
		sf.append("Feevalue = ").append(this.getFeeValue()).append(" ");
		sf.append("Pktotal = ").append(this.getPkTotal()).append(" ");
		sf.append("PkNumber = ").append(this.getPkNumber()).append(" ");
		sf.append("Reserve1 = ").append(this.getReserve1()).append(" ");
		sf.append("Reserve2 = ").append(this.getReserve2()).append(" ");
		sf.append("DestMobileCount = ").append(this.getDestMobileCount()).append(" ");
		sf.append("DestMobile = ").append(this.getDestMobileAll()).append(" ");
		sf.append("MessageLength = ").append(this.getMessageLength()).append(" ");
		sf.append("MessageContent = ").append(this.getContentString());

		return sf.toString();
	}

	/**
	 * Builds one tab-separated row for the whole message that fromDataStr can parse back. The row
	 * starts with two tabs, so after splitting, fields 0 and 1 are empty and the sequence ID is
	 * field 2; the full row has 44 fields.
	 */
	public String toDataStr() {
		StringBuffer sf = new StringBuffer();

		sf.append("\t\t");
		sf.append(
				super.getSequenceId()).append(
				"\t");
		sf.append(this.getSrcClientID()).append("\t");
		sf.append(this.getDesClientID()).append("\t");
		sf.append(
				formatDate(new java.util.Date(this.getReceiveTime())))
				.append(
						"\t");
		sf.append(
				formatDate(new java.util.Date(this.getSendTime())))
				.append(
						"\t");
		sf.append(this.getSendCount()).append("\t");
		sf.append(this.getSrcNumber()).append("\t");
		sf.append(this.getMessagePriority()).append("\t");
		sf.append(this.getReportType()).append("\t");
		sf.append(this.getMessageFormat()).append("\t");
		sf.append(this.getLinkID()).append("\t");
		sf.append(this.getOperatorID()).append("\t");
		sf.append(this.getProvinceID()).append("\t");
		sf.append(this.getCityID()).append("\t");
		sf.append(this.getCountyID()).append("\t");
		sf.append(this.getChannelID()).append("\t");
		sf.append(this.getSendGroupID()).append("\t");
		sf.append(this.getProductID()).append("\t");
		sf.append(this.getServiceCode()).append("\t");
		sf.append(this.getMessageType()).append("\t");
		sf.append(this.getFeeType()).append("\t");
		sf.append(this.getFeeValue()).append("\t");
		sf.append(this.getPkTotal()).append("\t");
		sf.append(this.getPkNumber()).append("\t");
		sf.append(this.getDestMobileCount()).append("\t");
		sf.append(this.getDestMobileAll()).append("\t");
		sf.append(this.getMessageLength()).append("\t");
		// Tabs, line breaks and single quotes in the content become spaces, so the text stays
		// inside one column and one line; the result is then passed to subString with
		// messageLength.
		String temp = Standard_Head.replaceString(this.getContentString(),
				"\n", " ");
		temp = Standard_Head.replaceString(temp, "'", " ");
		temp = Standard_Head.replaceString(temp, "\r", " ");
		temp = Standard_Head.replaceString(temp, "\t", " ");
		temp = Standard_Head.subString(temp, this.getMessageLength());
		sf.append(temp).append("\t");
		sf.append(this.getSrcSequenceId()).append("\t");
		sf.append(
				formatDate(new java.util.Date(this.getSrcSendTime())))
				.append(
						"\t");
		sf.append(this.getMessageID()).append("\t");
		sf.append(this.getResponseStatus()).append("\t");
		sf.append(
				formatDate(new java.util.Date(this.getResponsRecvTime())))
				.append("\t");
		sf.append(
				formatDate(new java.util.Date(this.getReportRecvTime())))
				.append("\t");
		// This extra raw-millisecond column shifts every later field one place right, which
		// fromDataStr handles with its k offset.
		sf.append(this.getReportRecvTime()).append("\t");
		sf.append(this.getReportErrorCode()).append("\t");
		sf.append(this.getReportState()).append("\t");
		sf.append(this.getReserve1()).append("\t");
		sf.append(this.getReserve2()).append("\t");
		sf.append(
				formatDate(new java.util.Date(this.getSrcEndTime())))
				.append(
						"\t");
		sf.append(this.getMoSequenceId()).append("\t");
		sf.append(this.getServiceCodeID());
		return sf.toString();
	}

	/**
	 * Builds one row per destination instead of one per message, with a single number in the
	 * destination column. Unlike toDataStr, it does not cut the content with subString and writes
	 * the report receive time only once, in milliseconds, so each row has 43 fields.
	 */
	public String[] toDataString() {
		Vector<String> theVec = new java.util.Vector<String>();

		// getDestMobile never returns null; when destMobile was null it yields one null element,
		// producing a single row with "null" in the destination column.
		for (String DestMobile : this.getDestMobile()) {
			StringBuffer sf = new StringBuffer();

			sf.append("\t\t");
			sf.append(
					super.getSequenceId()).append(
					"\t");
			sf.append(this.getSrcClientID())
					.append("\t");
			sf.append(this.getDesClientID())
					.append("\t");
			sf.append(
					formatDate(
							new java.util.Date(this.getReceiveTime())))
					.append("\t");
			sf.append(
					formatDate(
							new java.util.Date(this.getSendTime())))
					.append("\t");
			sf.append(this.getSendCount()).append("\t");
			sf.append(this.getSrcNumber()).append("\t");
			sf.append(this.getMessagePriority()).append("\t");
			sf.append(this.getReportType()).append("\t");
			sf.append(this.getMessageFormat()).append("\t");
			sf.append(this.getLinkID()).append("\t");
			sf.append(this.getOperatorID()).append("\t");
			sf.append(this.getProvinceID()).append("\t");
			sf.append(this.getCityID()).append("\t");
			sf.append(this.getCountyID()).append("\t");
			sf.append(this.getChannelID()).append("\t");
			sf.append(this.getSendGroupID()).append("\t");
			sf.append(this.getProductID()).append("\t");
			sf.append(this.getServiceCode()).append("\t");
			sf.append(this.getMessageType()).append("\t");
			sf.append(this.getFeeType()).append("\t");
			sf.append(this.getFeeValue()).append("\t");
			sf.append(this.getPkTotal()).append("\t");
			sf.append(this.getPkNumber()).append("\t");
			sf.append(this.getDestMobileCount()).append("\t");
			sf.append(DestMobile).append("\t");
			sf.append(this.getMessageLength()).append("\t");
			String temp = Standard_Head.replaceString(this.getContentString(),
					"\n", " ");
			temp = Standard_Head.replaceString(temp, "'", " ");
			temp = Standard_Head.replaceString(temp, "\r", " ");
			temp = Standard_Head.replaceString(temp, "\t", " ");
			sf.append(temp).append("\t");
			sf.append(this.getSrcSequenceId()).append("\t");
			sf.append(
					formatDate(
							new java.util.Date(this.getSrcSendTime())))
					.append("\t");
			sf.append(this.getMessageID()).append("\t");
			sf.append(this.getResponseStatus()).append("\t");
			sf.append(
					formatDate(
							new java.util.Date(this.getResponsRecvTime())))
					.append("\t");
			sf.append(this.getReportRecvTime()).append(
					"\t");
			sf.append(this.getReportErrorCode()).append(
					"\t");
			sf.append(this.getReportState()).append(
					"\t");
			sf.append(this.getReserve1()).append("\t");
			sf.append(this.getReserve2()).append("\t");
			sf.append(
					formatDate(new java.util.Date(this.getSrcEndTime())))
					.append("\t");
			sf.append(this.getMoSequenceId()).append(
					"\t");
			sf.append(this.getServiceCodeID());
			theVec.add(sf.toString());
		}
		String datalog[] = new String[theVec.size()];
		theVec.toArray(datalog);
		return datalog;
	}

	/**
	 * Same per-destination rows as toDataString, but reserve1 and reserve2 are also placed right
	 * after pkNumber, so later columns sit two places further right; the content is cut with
	 * subString as in toDataStr.
	 */
	public String[] toDataErr() {
		Vector<String> theVec = new java.util.Vector<String>();

		for (String DestMobile : this.getDestMobile()) {
			StringBuffer sf = new StringBuffer();

			sf.append("\t\t");
			sf.append(super.getSequenceId())
					.append("\t");
			sf.append(this.getSrcClientID())
					.append("\t");
			sf.append(this.getDesClientID())
					.append("\t");
			sf.append(formatDate(new java.util.Date(this.getReceiveTime())))
					.append("\t");
			sf
					.append(
							formatDate(new java.util.Date(this.getSendTime())))
					.append("\t");
			sf.append(this.getSendCount()).append("\t");
			sf.append(this.getSrcNumber()).append("\t");
			sf.append(this.getMessagePriority()).append("\t");
			sf.append(this.getReportType()).append("\t");
			sf.append(this.getMessageFormat()).append("\t");
			sf.append(this.getLinkID()).append("\t");
			sf.append(this.getOperatorID()).append("\t");
			sf.append(this.getProvinceID()).append("\t");
			sf.append(this.getCityID()).append("\t");
			sf.append(this.getCountyID()).append("\t");
			sf.append(this.getChannelID()).append("\t");
			sf.append(this.getSendGroupID()).append("\t");
			sf.append(this.getProductID()).append("\t");
			sf.append(this.getServiceCode()).append("\t");
			sf.append(this.getMessageType()).append("\t");
			sf.append(this.getFeeType()).append("\t");
			sf.append(this.getFeeValue()).append("\t");
			sf.append(this.getPkTotal()).append("\t");
			sf.append(this.getPkNumber()).append("\t");
			sf.append(this.getReserve1()).append("\t");
			sf.append(this.getReserve2()).append("\t");
			sf.append(this.getDestMobileCount()).append("\t");
			sf.append(DestMobile).append("\t");
			sf.append(this.getMessageLength()).append("\t");
			String temp = Standard_Head.replaceString(this.getContentString(),
					"\n", " ");
			temp = Standard_Head.replaceString(temp, "'", " ");
			temp = Standard_Head.replaceString(temp, "\r", " ");
			temp = Standard_Head.replaceString(temp, "\t", " ");
			temp = Standard_Head.subString(temp, this.getMessageLength());
			sf.append(temp).append("\t");
			sf
					.append(this.getSrcSequenceId())
					.append("\t");
			sf.append(
					formatDate(new java.util.Date(this.getSrcSendTime())))
					.append("\t");
			sf.append(this.getMessageID()).append("\t");
			sf.append(this.getResponseStatus()).append("\t");
			sf
					.append(
							formatDate(new java.util.Date(this
									.getResponsRecvTime())))
					.append("\t");
			sf.append(this.getReportRecvTime()).append(
					"\t");
			sf.append(this.getReportErrorCode()).append(
					"\t");
			sf.append(this.getReportState()).append(
					"\t");
			sf.append(this.getReserve1()).append("\t");
			sf.append(this.getReserve2()).append("\t");
			sf.append(
					formatDate(new java.util.Date(this.getSrcEndTime())))
					.append("\t");
			sf.append(this.getMoSequenceId()).append("\t");
			sf.append(this.getServiceCodeID());
			theVec.add(sf.toString());
		}
		String datalog[] = new String[theVec.size()];
		theVec.toArray(datalog);
		return datalog;
	}

	public int getHeaderLength() {
		return HeaderLength;
	}

	/**
	 * Same formula writePackage puts in the header; e.g. 3 destinations and no content give 281 +
	 * 63 = 344.
	 */
	public int getPackageLength() {
		return PackageLength + getMessageLength() + destMobileCount
				* 21;
	}

	/**
	 * Lets callers bring the header length in step after changing content or destinations, without
	 * writing the package.
	 */
	public void setTotalLength() {
		super.setTotalLength(PackageLength + getMessageLength() + destMobileCount * 21);
	}

	/**
	 * Decodes messageContent according to messageFormat. GBK-family formats decode as GBK, UCS2 as
	 * UTF-16, long SMS skips a concatenation header before UTF-16, and WAP push strips a fixed
	 * header and decodes UTF-8. Any decoding failure falls back to a hex string. The result is
	 * trimmed, so leading and trailing spaces and control characters are lost.
	 */
	public String getContentString() {
		String string = "";
		switch (messageFormat) {
		case MESSAGEFORMAT_GBK:
		case MESSAGEFORMAT_DES_SMS:
		case MESSAGEFORMAT_ASCII:
			try {
				string = new String(messageContent, "GBK");
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		// The value -128 decodes with the platform default charset, so the same bytes can read
		// differently on different hosts.
		case -128:
			string = new String(messageContent);
			break;

		case MESSAGEFORMAT_UCS2:
			try {
				// Java's UTF-16 decoder reads big-endian when no byte-order mark is present.
				string = new String(messageContent, "UTF-16");
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_LONGSMS:
		case MESSAGEFORMAT_DES_LONGSMS:
			// The prefixes below are compared against this hex form, two characters per byte, so
			// the substring offsets count hex characters, not bytes.
			string = bytesToHexString(messageContent);
			try {
				if (string.startsWith("050003")) {
					// skip the 6-byte concatenation header
					String content = string.substring(12);
					string = new String(hexToByte(content), "UTF-16");
				} else if (string.startsWith("060804")) {
					// skip the 7-byte concatenation header
					String content = string.substring(14);
					string = new String(hexToByte(content), "UTF-16");
				} else {
					// Without a recognised header prefix, the whole content is decoded as UTF-16.
					string = new String(messageContent, "UTF-16");
				}
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;
		case MESSAGEFORMAT_WAPPUSH:
			string = bytesToHexString(messageContent);
			try {
				// strip the push header and markers, decode the rest as UTF-8
				if (string.startsWith("0605040B8423F0DC0601AE02056A0045C60C03")) {
					// replaceAll removes every occurrence of the two short markers anywhere in the
					// remaining hex, not only at its ends.
					String content = string.replaceAll(
							"0605040B8423F0DC0601AE02056A0045C60C03", "")
							.replaceAll("000103", "").replaceAll("000101", "");
					string = new String(hexToByte(content), "UTF8");
				} else {
					// WAP push content without the expected prefix is shown as GBK text.
					string = new String(messageContent, "GBK");
				}
			} catch (Exception e) {
				string = bytesToHexString(messageContent);
			}
			break;

		// Formats not listed above also decode as GBK.
		default:
			try {
				string = new String(messageContent, "GBK");
			} catch (UnsupportedEncodingException e2) {
				string = bytesToHexString(messageContent);
			}
			break;
		}
		return string.trim();
	}

	/**
	 * Encodes text into messageContent for the current format. setContentGBK and setContentUnicode
	 * overwrite messageFormat with GBK or UCS2, so most branches set the original format back
	 * afterwards; the GBK, UCS2 and default branches keep whatever the helper set, which turns an
	 * unknown format into GBK.
	 */
	public void setContentString(String content) {
		switch (this.messageFormat) {
		case MESSAGEFORMAT_GBK: // GBK
			this.setContentGBK(content);
			break;
		case MESSAGEFORMAT_UCS2:
			this.setContentUnicode(content);
			// Unicode
			break;
		case MESSAGEFORMAT_DES_SMS:
			this.setContentGBK(content);
			// GBK
			this.messageFormat = MESSAGEFORMAT_DES_SMS;
			break;
		case MESSAGEFORMAT_DES_LONGSMS:
			// Unicode
			this.setContentUnicode(content);
			// Restores the format after setContentUnicode; for an empty string the helper stores
			// an empty array and leaves the format alone.
			this.messageFormat = MESSAGEFORMAT_DES_LONGSMS;
			break;
		case MESSAGEFORMAT_MMS:
			this.setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_MMS;
			break;
		case MESSAGEFORMAT_INDIVIDUAL:
			this.setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_INDIVIDUAL;
			break;
		case MESSAGEFORMAT_LONGSMS:
			this.setContentUnicode(content);
			this.messageFormat = MESSAGEFORMAT_LONGSMS;
			break;
		case MESSAGEFORMAT_WAPPUSH:
			this.setContentGBK(content);
			this.messageFormat = MESSAGEFORMAT_WAPPUSH;
			break;
		default:
			this.setContentGBK(content);
			break;
		}

	}

	/**
	 * Stores the text encoded as GBK and switches the format to GBK; messageLength follows through
	 * setMessageContent.
	 */
	public void setContentGBK(String content) {
		try {
			byte b[] = content.getBytes("GBK");
			this.setMessageContent(b);
			this.messageFormat = MESSAGEFORMAT_GBK;
		} catch (UnsupportedEncodingException e) {

		}
	}

	/**
	 * Empty text stores an empty array without touching the format; otherwise the text is encoded
	 * as UCS-2 and the format becomes UCS2.
	 */
	public void setContentUnicode(String content) {
		if (content.length() == 0) {
			this.setMessageContent(new byte[0]);
		} else {
			try {
				byte b[] = content.getBytes("iso-10646-ucs-2");
				this.setMessageContent(b);
				this.messageFormat = MESSAGEFORMAT_UCS2;
			} catch (UnsupportedEncodingException e) {
				;
			}
		}
	}

	public byte[] getMessageContent() {
		return messageContent;
	}

	public short getMessageFormat() {
		return messageFormat;
	}

	public short getMessageLength() {
		return messageLength;
	}

	public short getMessagePriority() {
		return messagePriority;
	}

	public short getMessageType() {
		return messageType;
	}

	public short getReportType() {
		return reportType;
	}

	public String getSrcNumber() {
		if (null == srcNumber)
			srcNumber = "";
		return srcNumber;
	}

	/**
	 * Keeps messageLength equal to the array length. The short cast wraps for arrays over 32767
	 * bytes, e.g. 40000 bytes give -25536, a length readPackage rejects as negative.
	 */
	public void setMessageContent(byte[] messageContent) {
		this.messageContent = messageContent;
		this.messageLength = (short) messageContent.length;
	}

	public void setMessageFormat(short messageFormat) {
		this.messageFormat = messageFormat;
	}

	/**
	 * Sets only the length and leaves the content array untouched; readPackage relies on this to
	 * size its read before any content exists.
	 */
	public void setMessageLength(short messageLength) {
		this.messageLength = messageLength;
	}

	public void setMessagePriority(short messagePriority) {
		this.messagePriority = messagePriority;
	}

	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}

	public void setReportType(short reportType) {
		this.reportType = reportType;
	}

	public void setSrcNumber(String sourceNumber) {
		// null is stored as an empty string, so later fixed-width writes get a value.
		this.srcNumber = (sourceNumber == null) ? "" : sourceNumber;
	}

	/**
	 * @return Returns the channelID.
	 */
	public int getChannelID() {
		return channelID;
	}

	/**
	 * @param channelID
	 *            The channelID to set.
	 */
	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	/**
	 * @return Returns the destMobile.
	 */
	public String[] getDestMobile() {
		// A null list is replaced once by a one-element array holding null, so callers that
		// iterate get one entry instead of a NullPointerException.
		if (destMobile == null)
			destMobile = new String[1];
		return destMobile;
	}

	/**
	 * @return Returns the destMobileCount.
	 */
	public short getDestMobileCount() {
		return destMobileCount;
	}

	/**
	 * @param destMobileCount
	 *            The destMobileCount to set.
	 */
	public void setDestMobileCount(short destMobileCount) {
		this.destMobileCount = destMobileCount;
	}

	/**
	 * @return Returns the linkID.
	 */
	public String getLinkID() {
		if (null == linkID)
			linkID = "";
		return linkID;
	}

	/**
	 * @param linkID
	 *            The linkID to set.
	 */
	public void setLinkID(String linkID) {
		// Unlike setSrcNumber, null is stored as given; getLinkID turns it into an empty string on
		// the next read.
		this.linkID = linkID;
	}

	/**
	 * @return Returns the productID.
	 */
	public int getProductID() {
		return productID;
	}

	/**
	 * @param productID
	 *            The productID to set.
	 */
	public void setProductID(int productID) {
		this.productID = productID;
	}

	/**
	 * @return Returns the sendGroupID.
	 */
	public int getSendGroupID() {
		return sendGroupID;
	}

	/**
	 * @param sendGroupID
	 *            The sendGroupID to set.
	 */
	public void setSendGroupID(int sendGroupID) {
		this.sendGroupID = sendGroupID;
	}

	/**
	 * @return Returns the srcSequenceId.
	 */
	public long getSrcSequenceId() {
		return srcSequenceId;
	}

	/**
	 * @param srcSequenceId
	 *            The srcSequenceId to set.
	 */
	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}

	/**
	 * @return Returns the cityID.
	 */
	public short getCityID() {
		return cityID;
	}

	/**
	 * @param cityID
	 *            The cityID to set.
	 */
	public void setCityID(short cityID) {
		this.cityID = cityID;
	}

	/**
	 * @return Returns the countyID.
	 */
	public short getCountyID() {
		return countyID;
	}

	/**
	 * @param countyID
	 *            The countyID to set.
	 */
	public void setCountyID(short countyID) {
		this.countyID = countyID;
	}

	/**
	 * @return Returns the desClientID.
	 */
	public int getDesClientID() {
		return desClientID;
	}

	/**
	 * @param desClientID
	 *            The desClientID to set.
	 */
	public void setDesClientID(int desClientID) {
		this.desClientID = desClientID;
	}

	/**
	 * @return Returns the feeType.
	 */
	public short getFeeType() {
		return feeType;
	}

	/**
	 * @param feeType
	 *            The feeType to set.
	 */
	public void setFeeType(short feeType) {
		this.feeType = feeType;
	}

	/**
	 * @return Returns the feeValue.
	 */
	public short getFeeValue() {
		return feeValue;
	}

	/**
	 * @param feeValue
	 *            The feeValue to set.
	 */
	public void setFeeValue(short feeValue) {
		this.feeValue = feeValue;
	}

	/**
	 * @return Returns the operatorID.
	 */
	public short getOperatorID() {
		return operatorID;
	}

	/**
	 * @param operatorID
	 *            The operatorID to set.
	 */
	public void setOperatorID(short operatorID) {
		this.operatorID = operatorID;
	}

	/**
	 * @return Returns the pkNumber.
	 */
	public short getPkNumber() {
		return pkNumber;
	}

	/**
	 * @param pkNumber
	 *            The pkNumber to set.
	 */
	public void setPkNumber(short pkNumber) {
		this.pkNumber = pkNumber;
	}

	/**
	 * @return Returns the pkTotal.
	 */
	public short getPkTotal() {
		return pkTotal;
	}

	/**
	 * @param pkTotal
	 *            The pkTotal to set.
	 */
	public void setPkTotal(short pkTotal) {
		this.pkTotal = pkTotal;
	}

	/**
	 * @return Returns the provinceID.
	 */
	public short getProvinceID() {
		return provinceID;
	}

	/**
	 * @param provinceID
	 *            The provinceID to set.
	 */
	public void setProvinceID(short provinceID) {
		this.provinceID = provinceID;
	}

	/**
	 * @return Returns the receiveTime.
	 */
	public long getReceiveTime() {
		return receiveTime;
	}

	/**
	 * @param receiveTime
	 *            The receiveTime to set.
	 */
	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * @return Returns the sendCount.
	 */
	public short getSendCount() {
		return sendCount;
	}

	/**
	 * @param sendCount
	 *            The sendCount to set.
	 */
	public void setSendCount(short sendCount) {
		this.sendCount = sendCount;
	}

	/**
	 * @return Returns the sendTime.
	 */
	public long getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime
	 *            The sendTime to set.
	 */
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * @return Returns the serviceCode.
	 */
	public String getServiceCode() {
		if (null == serviceCode)
			serviceCode = "";
		return serviceCode;
	}

	/**
	 * @param serviceCode
	 *            The serviceCode to set.
	 */
	public void setServiceCode(String serviceCode) {
		// null is stored as given; getServiceCode replaces it with an empty string on the next
		// read.
		this.serviceCode = serviceCode;
	}

	/**
	 * @return Returns the srcClientID.
	 */
	public int getSrcClientID() {
		return srcClientID;
	}

	/**
	 * @param srcClientID
	 *            The srcClientID to set.
	 */
	public void setSrcClientID(int srcClientID) {
		this.srcClientID = srcClientID;
	}

	/**
	 * @param packageLength
	 *            The packageLength to set.
	 */
	public static void setPackageLength(int packageLength) {
		// Static, so it changes the length used by every instance and by every later length
		// calculation.
		PackageLength = packageLength;
	}

	/**
	 * @param mobile
	 *            The single destMobile to set.
	 */
	public void setDestMobileOne(String mobile) {
		// Replaces the whole list with a single number and sets the count to 1.
		this.destMobile = new String[1];
		this.destMobile[0] = mobile;
		this.destMobileCount = 1;
	}

	/**
	 * Joins destinations with commas, e.g. {"a","b","c"} gives "a,b,c"; a null or empty list gives
	 * "". fromDataStr splits the same column on commas to reverse this.
	 */
	public String getDestMobileAll() {
		String temp = "";
		if (null != destMobile && destMobile.length > 0) {
			temp = destMobile[0];
			for (int i = 1; i < destMobile.length; i++)
				temp += ("," + destMobile[i]);
			return temp;
		} else
			return "";
	}
	
	public String getDestMobileOne() {
		if (null != destMobile && destMobile.length > 0) {
			return destMobile[0];
		} else
			return "";
	}

	/**
	 * @param mobile
	 *            The destMobile to set.
	 */
	public void setDestMobile(String[] mobile) {
		// The count follows the array only when it is non-null and non-empty; a null or empty
		// array leaves the previous count in place.
		this.destMobile = mobile;
		if (null != destMobile && destMobile.length > 0)
			this.destMobileCount = (short) destMobile.length;
	}

	/**
	 * @param mobile
	 *            Comma separated destMobile to set.
	 */
	public void setDestMobile(String mobile) {
		// String.split drops trailing empty strings, so "a,b," gives 2 numbers and "," gives an
		// empty array, which leaves the previous count.
		this.destMobile = mobile.split(",");
		if (null != destMobile && destMobile.length > 0)
			this.destMobileCount = (short) destMobile.length;
	}
	
	public void setDestMobile(String mobile,String regex) {
		// Splits on a regular expression and always updates the count, so "," with regex "," sets
		// the count to 0, while the one-argument version keeps the old count.
		this.destMobile = mobile.split(regex);
		if (null != destMobile)
			this.destMobileCount = (short) destMobile.length;
	}

	/**
	 * @return Returns the serviceCodeID.
	 */
	public int getServiceCodeID() {
		return serviceCodeID;
	}

	/**
	 * @param serviceCodeID
	 *            The serviceCodeID to set.
	 */
	public void setServiceCodeID(int serviceCodeID) {
		this.serviceCodeID = serviceCodeID;
	}

	public void setMessageID(String mid) {
		this.messageID = mid;
	}

	public String getMessageID() {
		return this.messageID;
	}

	public void setResponseStatus(int responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int getResponseStatus() {
		return this.responseStatus;
	}

	public void setResponsRecvTime(long responsRecvTime) {
		this.responsRecvTime = responsRecvTime;
	}

	public long getResponsRecvTime() {
		return this.responsRecvTime;
	}

	public void setReserve1(String reserve) {
		this.reserve1 = reserve;
	}

	public String getReserve1() {
		return this.reserve1;
	}

	public void setReserve2(String reserve) {
		this.reserve2 = reserve;
	}

	public String getReserve2() {
		return this.reserve2;
	}

	public void setSrcSendTime(long srcSendTime) {
		this.srcSendTime = srcSendTime;
	}

	public long getSrcSendTime() {
		return srcSendTime;
	}

	public void setSrcEndTime(long srcEndTime) {
		this.srcEndTime = srcEndTime;
	}

	public long getSrcEndTime() {
		return srcEndTime;
	}

	public void setMoSequenceId(long moSequenceId) {
		this.moSequenceId = moSequenceId;
	}

	public long getMoSequenceId() {
		return moSequenceId;
	}

	public long getReportRecvTime() {
		return reportRecvTime;
	}

	public void setReportRecvTime(long reportRecvTime) {
		this.reportRecvTime = reportRecvTime;
	}

	public int getReportState() {
		return reportState;
	}

	public void setReportState(int reportState) {
		this.reportState = reportState;
	}

	public String getReportErrorCode() {
		return reportErrorCode;
	}

	public void setReportErrorCode(String reportErrorCode) {
		this.reportErrorCode = reportErrorCode;
	}

	/**
	 * Parses a row written by toDataStr or toDataString and returns this object. Rows with fewer
	 * than 43 fields return null, and a malformed number makes the parse calls throw. Fields 0 and
	 * 1, the count in 26 and the length in 28 are skipped, because setDestMobile and
	 * setContentString recompute count and length.
	 */
	public IDataPackage fromDataStr(String s) {
		String field[] = s.split("\t");
		if (field.length < 43)
			return null;
		// fields follow the tab separated layout written by toDataStr
		this.setSequenceId(Long.parseLong(field[2]));
		this.setSrcClientID(Integer.parseInt(field[3]));
		this.setDesClientID(Integer.parseInt(field[4]));
		this.setReceiveTime((getDate(field[5])).getTime());
		this.setSendTime((getDate(field[6])).getTime());
		this.setSendCount(Short.parseShort(field[7]));
		this.setSrcNumber(field[8]);
		this.setMessagePriority(Short.parseShort(field[9]));
		this.setReportType(Short.parseShort(field[10]));
		this.setMessageFormat(Short.parseShort(field[11]));
		this.setLinkID(field[12]);
		this.setOperatorID(Short.parseShort(field[13]));
		this.setProvinceID(Short.parseShort(field[14]));
		this.setCityID(Short.parseShort(field[15]));
		this.setCountyID(Short.parseShort(field[16]));
		this.setChannelID(Integer.parseInt(field[17]));
		this.setSendGroupID(Integer.parseInt(field[18]));
		this.setProductID(Integer.parseInt(field[19]));
		this.setServiceCode(field[20]);
		this.setMessageType(Short.parseShort(field[21]));
		this.setFeeType(Short.parseShort(field[22]));
		this.setFeeValue(Short.parseShort(field[23]));
		this.setPkTotal(Short.parseShort(field[24]));
		this.setPkNumber(Short.parseShort(field[25]));
		String mobile[] = field[27].split(",");
		this.setDestMobile(mobile);
		// setContentString encodes using the messageFormat set from field 11 above, so it must
		// stay after setMessageFormat; it also sets messageLength from the re-encoded bytes.
		this.setContentString(field[29]);
		this.setSrcSequenceId(Long.parseLong(field[30]));
		this.setSrcSendTime((getDate(field[31])).getTime());
		this.setMessageID(field[32]);
		this.setResponseStatus(Integer.parseInt(field[33]));
		this.setResponsRecvTime((getDate(field[34])).getTime());
		this.setReportRecvTime((getDate(field[35])).getTime());
		// toDataStr writes the report receive time again in milliseconds
		int k = field.length > 43 ? 1 : 0;
		this.setReportErrorCode(field[36 + k]);
		this.setReportState(Integer.parseInt(field[37 + k]));
		this.setReserve1(field[38 + k]);
		this.setReserve2(field[39 + k]);
		this.setSrcEndTime((getDate(field[40 + k])).getTime());
		this.setMoSequenceId(Long.parseLong(field[41 + k]));
		this.setServiceCodeID(Integer.parseInt(field[42 + k]));
		return this;
	}

	/**
	 * Length of the message-ID prefix that getMessageID(int) keeps; the characters after it form
	 * the numeric suffix that gets offset.
	 */
	public static int MessageLen = 15;

	/**
	 * Derives the ID of the count-th copy from this message's ID. When the command status equals
	 * EmppResp, the whole ID is a decimal number and count is added, e.g. "1000" with 5 gives
	 * "1005"; a non-numeric ID makes BigInteger throw NumberFormatException. Otherwise the first
	 * 15 characters are kept and only the suffix is offset.
	 */
	public String getMessageID(int count) {

		StringBuffer sb = new StringBuffer();
		if (this.getCommandStatus() == EmppResp) {
			java.math.BigInteger k = new java.math.BigInteger(this
					.getMessageID());
			java.math.BigInteger offset = new java.math.BigInteger(String
					.valueOf(count));
			sb.append(k.add(offset).toString());
		} else {
			// IDs of 15 characters or fewer have no suffix and are returned unchanged.
			if (getMessageID().length() <= MessageLen)
				return getMessageID();

			// The suffix must be a decimal number, or Long.parseLong throws NumberFormatException.
			long s = Long.parseLong(getMessageID().substring(MessageLen));
			// Wraps modulo 65535, e.g. a suffix of 65534 plus 2 gives 1; the result is then
			// zero-padded to five digits, so 13 becomes "00013".
			s = (s + count) % 0XFFFF;

			String sequenceNo = String.valueOf(s);
			if (sequenceNo.length() == 4) {
				sequenceNo = "0" + sequenceNo;
			} else if (sequenceNo.length() == 3) {
				sequenceNo = "00" + sequenceNo;
			} else if (sequenceNo.length() == 2) {
				sequenceNo = "000" + sequenceNo;
			} else if (sequenceNo.length() == 1) {
				sequenceNo = "0000" + sequenceNo;
			}
			sb.append(getMessageID().substring(0, MessageLen)).append(
					sequenceNo);
		}
		return sb.toString();
	}

	/**
	 * Shared by all instances and seeded with the class-load time; supplies the random part of
	 * getMessageId.
	 */
	static java.util.Random rnd = new java.util.Random(System
			.currentTimeMillis());

	/**
	 * Builds the time text followed by a 5-digit gateway part and a 5-digit random part. The
	 * gateway part is desClientID left-padded with zeros, e.g. 123 gives "00123", or cut to its
	 * first five characters when longer, e.g. 1234567 gives "12345".
	 */
	public String getMessageId(String time) {

		String sequenceNo = "";
		String gatewayNo = "";
		gatewayNo = String.valueOf(getDesClientID());
		if (gatewayNo.length() == 4) {
			gatewayNo = "0" + gatewayNo;
		} else if (gatewayNo.length() == 3) {
			gatewayNo = "00" + gatewayNo;
		} else if (gatewayNo.length() == 2) {
			gatewayNo = "000" + gatewayNo;
		} else if (gatewayNo.length() == 1) {
			gatewayNo = "0000" + gatewayNo;
		} else if (gatewayNo == null || gatewayNo.length() == 0) {
			gatewayNo = "00000";
		} else {
			gatewayNo = gatewayNo.substring(0, 5);
		}

		// nextInt(65535) yields 0 to 65534, at most five digits, padded like the gateway part,
		// e.g. 42 gives "00042".
		sequenceNo = String.valueOf(Math.abs(rnd.nextInt(65535)));
		if (sequenceNo.length() == 4) {
			sequenceNo = "0" + sequenceNo;
		} else if (sequenceNo.length() == 3) {
			sequenceNo = "00" + sequenceNo;
		} else if (sequenceNo.length() == 2) {
			sequenceNo = "000" + sequenceNo;
		} else if (sequenceNo.length() == 1) {
			sequenceNo = "0000" + sequenceNo;
		} else if (sequenceNo == null || sequenceNo.length() == 0) {
			sequenceNo = "00000";
		} else {
			sequenceNo = sequenceNo.substring(0, 5);
		}

		StringBuffer sb = new StringBuffer();
		sb.append(time).append(gatewayNo).append(sequenceNo);
		return sb.toString();
	}

	/**
	 * Returns clone() cast to this type, so callers need no cast of their own.
	 */
	public Standard_Comm_Submit cloned() throws CloneNotSupportedException {
		return (Standard_Comm_Submit) this.clone();
	}
}
