/*
 * Holds one delivered message as it travels between internal clients, and converts it to and from
 * a fixed binary layout. readPackage and writePackage handle the Standard_Head part through the
 * superclass, then the same fields in the same order, ending with a short length and that many
 * content bytes. The total length is PackageLength plus the content length. The two constructors
 * and toStandardDeliver map fields to and from Standard_Deliver. messageFormat decides how
 * getContentString turns the raw content into text and which encoding the text setters use, and
 * those setters keep messageLength equal to the array length.
 */
package com.galmetec.protocol.standard12;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Date;

public class Standard_Inner_Deliver extends Standard_Head {

	private static final long serialVersionUID = 7534392779097760603L;
	/**
	 * Size of the packet without its content. The primitive sizes and string widths used by
	 * readPackage and writePackage add up to 172, leaving 20 of the 192 outside these fields. It
	 * is static and not final, so changing it changes the computed length of every instance.
	 */
	public static  int PackageLength =192; 

	protected int srcClientID;
	protected int desClientID;
	/**
	 * Both timestamps default to the construction time in milliseconds; readPackage replaces them
	 * with the values read from the buffer.
	 */
	protected long receiveTime = System.currentTimeMillis();// 可以不赋值
	protected long sendTime = System.currentTimeMillis();// 可以不赋值
	protected short sendCount;

	private String srcMobile;
	private String destNumber;
	private String messageID;
	private String serviceCode;
	private short messageFormat;
	private String linkID;
	private short operatorID;
	private short gatewayID;
	private short provinceID;
	private short cityID;
	private short countyID;
	private int channelID;
	private int productID; 
	private int serviceCodeID;
	 
	/**
	 * A new object counts as a normal message until setMessageType or readPackage changes it.
	 */
	private short messageType = MessageType_Normal;
	private short userLevel;
	private String reserve;

	private short messageLength;
	/**
	 * Starts as an empty array so getContentString and writePackage work before any content is
	 * set; messageLength starts at 0 to match.
	 */
	private byte[] messageContent = new byte[0];
  
	/**
	 * Message type codes carried in messageType; setMessageType stores any short, so values
	 * outside this set pass through unchanged.
	 */
	public static final short MessageType_CancelAll = -1;
	public static final short MessageType_CancelOne = 0;
	public static final short MessageType_Order = 1;
	public static final short MessageType_Normal = 2;
	public static final short MessageType_Once = 3;
	public static final short MessageType_CancelRepeat = 4;
	public static final short MessageType_OrderRepeat = 5;
	public static final short MessageType_CancelFail = 6;
	public static final short MessageType_OrderFail = 7;
	public static final short MessageType_NotOrder = 8;

	/**
	 * Leaves the total length to be set later; writePackage and setTotalLength compute it from the
	 * content length.
	 */
	public Standard_Inner_Deliver() {
		super(Inner_Deliver);
	}


	/**
	 * Builds the internal form from a Standard_Deliver, keeping its sequence id and sizing the
	 * head as 192 plus its content length, e.g. 192 + 70 = 262. Only the fields set below are
	 * copied; the client ids, messageID, serviceCode, gatewayID, countyID and serviceCodeID keep
	 * their defaults. setMessageContent runs last and sets messageLength again from the array, so
	 * length and array agree afterwards.
	 */
	public Standard_Inner_Deliver(Standard_Deliver sd) {
		super(PackageLength + sd.getMessageLength(), Inner_Deliver, sd
				.getSequenceId());

		setSrcMobile(sd.getSrcMobile());
		setDestNumber(sd.getDestNumber());
		setMessageFormat(sd.getMessageFormat());
		setLinkID(sd.getLinkID());
		setOperatorID(sd.getOperatorID());
		setProvinceID(sd.getProvinceID());
		setCityID(sd.getCityID());
		setProductID(sd.getProductID());
		setChannelID(sd.getChannelID());
		setMessageType(sd.getMessageType());
		setUserLevel(sd.getUserLevel());
		setReserve(sd.getReserve());
		setMessageLength(sd.getMessageLength());
		setMessageContent(sd.getMessageContent());

	}

	/**
	 * Reverse of the constructor above, copying the same fields plus the sequence id; values the
	 * constructor does not copy, such as the client ids and timestamps, are not passed on.
	 */
	public Standard_Deliver toStandardDeliver() {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setSequenceId(getSequenceId());

		sd.setSrcMobile(getSrcMobile());
		sd.setDestNumber(getDestNumber());
		sd.setMessageFormat(getMessageFormat());
		sd.setLinkID(getLinkID());
		sd.setOperatorID(getOperatorID());
		sd.setProvinceID(getProvinceID());
		sd.setCityID(getCityID());
		sd.setProductID(getProductID());
		sd.setChannelID(getChannelID());
		sd.setMessageType(getMessageType());
		sd.setUserLevel(getUserLevel());
		sd.setReserve(getReserve());
		sd.setMessageLength(getMessageLength());
		sd.setMessageContent(getMessageContent());

		return sd;

	}

	/**
	 * The caller must position inBuf at the start of a packet. The field order must match
	 * writePackage exactly, because nothing in the data marks where a field begins. A buffer that
	 * runs short fails with the ByteBuffer underflow exception. Always returns 0.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
	   super.readPackage(inBuf);

		setSrcClientID(inBuf.getInt());
		setDesClientID(inBuf.getInt());
		setReceiveTime(inBuf.getLong());
		setSendTime(inBuf.getLong());
		setSendCount(inBuf.getShort());

		// String fields have fixed widths (21, 21, 24, 10, then 20 and 20 further down); changing
		// one here needs the same change in writePackage and in PackageLength.
		setSrcMobile(ByteBuffer2str(inBuf, 21));
		setDestNumber(ByteBuffer2str(inBuf, 21));
		setMessageID(ByteBuffer2str(inBuf, 24));
		setServiceCode(ByteBuffer2str(inBuf, 10));
		// Goes through setMessageFormat, so a negative format read from the buffer is stored as
		// GBK.
		setMessageFormat(inBuf.getShort());
		setLinkID(ByteBuffer2str(inBuf, 20));
		setOperatorID(inBuf.getShort());
		setGatewayID(inBuf.getShort());
		setProvinceID(inBuf.getShort());
		setCityID(inBuf.getShort());
		setCountyID(inBuf.getShort());
		setChannelID(inBuf.getInt());
		setProductID(inBuf.getInt());
		setServiceCodeID(inBuf.getInt());
		setMessageType(inBuf.getShort());
		setUserLevel(inBuf.getShort());
		setReserve(ByteBuffer2str(inBuf, 20));
		// The length is a signed short: a value above 32767 in the data reads as negative, and new
		// byte[] then throws NegativeArraySizeException.
		setMessageLength(inBuf.getShort());
		byte[] m=new byte[getMessageLength()];
		inBuf.get(m);
		// setMessageContent sets messageLength again from this array, which has exactly the length
		// just read.
		setMessageContent(m.clone());

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The total length must be set before the head is written, because super.writePackage puts
		// it into the output; with 70 content bytes it is 192 + 70 = 262.
		super.setTotalLength(PackageLength+  getMessageLength());
		super.writePackage(outBuf);

		outBuf.putInt(getSrcClientID());
		outBuf.putInt(getDesClientID());
		outBuf.putLong(getReceiveTime());
		outBuf.putLong(getSendTime());
		outBuf.putShort(getSendCount());

		// Widths must mirror readPackage; the string getters turn null into an empty string before
		// it reaches str2ByteBuffer.
		str2ByteBuffer(outBuf, getSrcMobile(), 21);
		str2ByteBuffer(outBuf, getDestNumber(), 21);
		str2ByteBuffer(outBuf, getMessageID(), 24);
		str2ByteBuffer(outBuf, getServiceCode(), 10);
		outBuf.putShort(getMessageFormat());
		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putShort(getOperatorID());
		outBuf.putShort(getGatewayID());
		outBuf.putShort(getProvinceID());
		outBuf.putShort(getCityID());
		outBuf.putShort(getCountyID());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getProductID());
		outBuf.putInt(getServiceCodeID());
		outBuf.putShort(getMessageType());
		outBuf.putShort(getUserLevel());
		str2ByteBuffer(outBuf, getReserve(), 20);
		// Writes messageLength and then the whole array, so the two must agree; setMessageContent
		// keeps them equal, setMessageLength alone does not.
		outBuf.putShort(getMessageLength());
		outBuf.put(getMessageContent());

		return 0;

	}

	/**
	 * Single-line dump for logs; the content appears decoded by getContentString rather than as
	 * raw bytes.
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SrcClientID = ").append(getSrcClientID()).append(" ");	
		sf.append("DesClientID = ").append(getDesClientID()).append(" ");
		sf.append("ReceiveTime = ").append(getReceiveTime()).append(" ");
		sf.append("Sendtime = ").append(getSendTime()).append(" ");
		sf.append("SendCount = ").append(getSendCount()).append(" ");
		sf.append("SrcMobile = ").append(getSrcMobile()).append(" ");
		sf.append("DestNumber = ").append(getDestNumber()).append(" ");
		sf.append("MessageID = ").append(getMessageID()).append(" ");
		sf.append("ServiceCode = ").append(getServiceCode()).append(" ");
		sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("LinkId = ").append(getLinkID()).append(" ");
		sf.append("OperatorID = ").append(getOperatorID()).append(" ");
		sf.append("GatewayID = ").append(getGatewayID()).append(" ");
		sf.append("ProvinceID = ").append(getProvinceID()).append(" ");
		sf.append("CityID = ").append(getCityID()).append(" ");
		sf.append("CountryID = ").append(getCountyID()).append(" ");
		sf.append("channelID = ").append(getChannelID()).append(" ");
		sf.append("ProductID = ").append(getProductID()).append(" ");
		sf.append("ServiceCodeID = ").append(getServiceCodeID()).append(" ");		
		sf.append("MessageType = ").append(getMessageType()).append(" ");
		sf.append("UserLevel = ").append(getUserLevel()).append(" ");
		sf.append("Reserve = ").append(getReserve()).append(" ");
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");

		sf.append("MessageContent = ").append(getContentString());
		return sf.toString();
	}
	

	/**
	 * 以制表符作为分隔，显示各个字段的数据
	 */
	public String toDataString() {
		// Columns start with two tabs and follow their own order rather than the binary order:
		// sendCount comes after linkID, and gatewayID, userLevel and reserve are left out. Both
		// times go through formatDate.
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcClientID()).append("\t");
		sf.append(getDesClientID()).append("\t");
		sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
		sf.append(formatDate(new Date(getSendTime()))).append("\t");
		sf.append(getSrcMobile()).append("\t");
		sf.append(getDestNumber()).append("\t");
		sf.append(getLinkID()).append("\t");
		sf.append(getSendCount()).append("\t");
		sf.append(getOperatorID()).append("\t");
		sf.append(getProvinceID()).append("\t");
		sf.append(getCityID()).append("\t");
		sf.append(getCountyID()).append("\t");
		sf.append(getServiceCode()).append("\t");
		sf.append(getServiceCodeID()).append("\t");
		sf.append(getProductID()).append("\t");
		sf.append(getChannelID()).append("\t");
		sf.append(getMessageID()).append("\t");
		sf.append(getMessageType()).append("\t");
		sf.append(getMessageFormat()).append("\t");
		sf.append(getMessageLength()).append("\t");
		// Content is the last column; replaceString is called to swap newlines and then single
		// quotes for spaces before it is appended.
		String temp=Standard_Head.replaceString(getContentString(), "\n", " ");
		temp=Standard_Head.replaceString(temp, "'", " "); 
		sf.append(temp);
		return sf.toString();
	}
	

	public int getHeaderLength()
	{
        // HeaderLength is inherited from Standard_Head; this class does not change it.
        return HeaderLength;
	}
	public int getPackageLength() {
		// Length of the whole packet for the current content, e.g. 192 + 70 = 262, the same value
		// writePackage puts in the head.
		return PackageLength + getMessageLength();
	}
	
	public void setTotalLength()
	{
		// Lets a caller refresh the head's total length after changing content, without writing
		// the packet.
		super.setTotalLength(PackageLength + getMessageLength());
	}
	
 
	public String getContentString() {

		String string;
		// Decodes the stored bytes by messageFormat. ASCII and GBK decode as GBK, and UCS2 as
		// Java's UTF-16, which reads big-endian when no byte order mark is present, matching what
		// setContentUnicode stores. The -128, binary and MMS cases use the platform default
		// charset. Any other format, and any decoding exception, gives bytesToHexString output.
		switch (messageFormat) {
			case -128:
				string = new String(messageContent);
				break;
			case MESSAGEFORMAT_ASCII:
			case MESSAGEFORMAT_GBK:
				try {
					string = new String(messageContent, "GBK");
				} catch (Exception E) {
					string = bytesToHexString(messageContent);
				}
				break;
			case MESSAGEFORMAT_BINARY:
				string = new String(messageContent);
				break;
			case MESSAGEFORMAT_UCS2:
				try {
					string = new String(messageContent, "UTF-16");
				} catch (Exception E) {
					string = bytesToHexString(messageContent);
				}
				break;
			case MESSAGEFORMAT_MMS:
				string = new String(messageContent);
				break;
			
			default:
				string = bytesToHexString(messageContent);
				break;
		}
		
		// trim drops leading and trailing characters up to U+0020, so padding such as spaces or
		// NUL bytes is removed and the text can be shorter than the decoded bytes.
		string=string.trim();
		return string;
	}

	public void setContentString(String content) {
	
		// Only UCS2 encodes as UTF-16; every other format, including ASCII and binary, goes
		// through setContentGBK, which then switches messageFormat to GBK.
		switch (messageFormat) {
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
	 * 设置GBK短信字串
	 * 
	 * @param content
	 */
	public void setContentGBK(String content) {
		// On success content and format change together; if GBK is unsupported the empty catch
		// leaves both as they were.
		try {
			byte[] b = content.getBytes("GBK");//GBK
			setMessageContent(b);
			messageFormat=MESSAGEFORMAT_GBK;
		} catch (UnsupportedEncodingException e) {

		}

	}

	

	/**
	 * 设置Unicode短信字串
	 * 
	 * @param content
	 */
	public void setContentUnicode(String content) {
		// An empty string clears the content but leaves messageFormat unchanged, unlike the
		// non-empty path.
		if (content.length() == 0)
			setMessageContent(new byte[0]);
		else {
			try {
			
					// For "A" this gives FE FF 00 41; the copy below keeps 00 41, so the stored
					// content has two bytes per UTF-16 unit in big-endian order.
					byte[] b = content.getBytes("UTF-16");
					// 去掉UTF-16编码开头的两字节BOM
					byte[] c = new byte[b.length - 2];
					System.arraycopy(b, 2, c, 0, b.length - 2);

					setMessageContent(c);
					messageFormat=MESSAGEFORMAT_UCS2;

			} catch (UnsupportedEncodingException e) {

			}
		}

	}

	/**
	 * @return 返回 destNumber。
	 */
	public String getDestNumber() {
		// Stores and returns an empty string in place of null, as the other string getters do, so
		// writePackage, toString and toDataString get no null from them.
		if (destNumber == null)
			destNumber = "";
		return destNumber;
	}


	/**
	 * @return 返回 messageContent。
	 */
	public byte[] getMessageContent() {
		// Returns the stored array itself, so writing into it changes this message without
		// updating messageLength.
		return messageContent;
	}

	/**
	 * @return 返回 messageFormat。
	 */
	public short getMessageFormat() {
		return messageFormat;
	}

	/**
	 * @return 返回 messageLength。
	 */
	public short getMessageLength() {
		return messageLength;
	}

	/**
	 * @return 返回 messageType。
	 */
	public short getMessageType() {
		return messageType;
	}

	/**
	 * @return 返回 srcMobile。
	 */
	public String getSrcMobile() {
		if (srcMobile == null)
			srcMobile = "";
		return srcMobile;
	}

	/**
	 * @return 返回 cityID。
	 */
	public short getCityID() {
		return cityID;
	}

	/**
	 * @return 返回 operatorID。
	 */
	public short getOperatorID() {
		return operatorID;
	}

	/**
	 * @return 返回 provinceID。
	 */
	public short getProvinceID() {
		return provinceID;
	}

	/**
	 * @param destNumber
	 *            要设置的 destNumber。
	 */
	public void setDestNumber(String destNumber) {
		this.destNumber = destNumber;
	}


	/**
	 * @param messageContent
	 *            要设置的 messageContent。
	 */
	public void setMessageContent(byte[] messageContent) {
		this.messageContent = messageContent;
		// The length is cast to short: an array of 40000 bytes gives -25536, which readPackage
		// cannot allocate on the reading side.
		setMessageLength((short)this.messageContent.length);
	}

	/**
	 * @param messageFormat
	 *            要设置的 messageFormat，负值按15处理。
	 */
	public void setMessageFormat(short messageFormat) {
		// Negative values such as -128 are stored as MESSAGEFORMAT_GBK; zero and positive values
		// are kept as given.
		if(messageFormat<0 )
			this.messageFormat = MESSAGEFORMAT_GBK;
		else
			this.messageFormat = messageFormat;
	}

	/**
	 * @param messageLength
	 *            要设置的 messageLength。
	 */
	public void setMessageLength(short messageLength) {
		// Does not touch messageContent; a caller setting this directly must keep it equal to the
		// array length, since writePackage uses it both in the total length and as the length
		// field.
		this.messageLength = messageLength;
	}

	/**
	 * @param messageType
	 *            要设置的 messageType。
	 */
	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}

	/**
	 * @param sourceMobile
	 *            要设置的 sourceMobile。
	 */
	public void setSrcMobile(String sourceMobile) {
		this.srcMobile = sourceMobile;
	}

	/**
	 * @param cityID
	 *            要设置的 cityID。
	 */
	public void setCityID(short cityID) {
		this.cityID = cityID;
	}

	/**
	 * @param operatorID
	 *            要设置的 operatorID。
	 */
	public void setOperatorID(short operatorID) {
		this.operatorID = operatorID;
	}

	/**
	 * @param provinceID
	 *            要设置的 provinceID。
	 */
	public void setProvinceID(short provinceID) {
		this.provinceID = provinceID;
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
	 * @return Returns the linkID.
	 */
	public String getLinkID() {
		if (linkID == null)
			linkID = "";
		return linkID;
	}

	/**
	 * @param linkID
	 *            The linkID to set.
	 */
	public void setLinkID(String linkID) {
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
	 * @return Returns the userLevel.
	 */
	public short getUserLevel() {
		return userLevel;
	}

	/**
	 * @param userLevel
	 *            The userLevel to set.
	 */
	public void setUserLevel(short userLevel) {
		this.userLevel = userLevel;
	}

	/**
	 * @return Returns the reserve.
	 */
	public String getReserve() {
		if (reserve == null)
			reserve = "";
		return reserve;
	}

	/**
	 * @param reserve
	 *            The reserve to set.
	 */
	public void setReserve(String reserve) {
		this.reserve = reserve;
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
	 * @return Returns the messageID.
	 */
	public String getMessageID() {
		if (messageID == null) {
			messageID = "";
		}
		return messageID;
	}

	/**
	 * @param messageID
	 *            The messageID to set.
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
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
		if (serviceCode == null) {
			serviceCode = "";
		}
		return serviceCode;
	}

	/**
	 * @param serviceCode
	 *            The serviceCode to set.
	 */
	public void setServiceCode(String serviceCode) {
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

	/**
	 * @return Returns the gatewayID.
	 */
	public short getGatewayID() {
		return gatewayID;
	}

	/**
	 * @param gatewayID
	 *            The gatewayID to set.
	 */
	public void setGatewayID(short gatewayID) {
		this.gatewayID = gatewayID;
	}
	

}
