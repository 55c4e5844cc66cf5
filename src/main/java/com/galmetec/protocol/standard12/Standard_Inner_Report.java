/*
 * Holds a status report passed between internal clients and converts it to and from a fixed binary
 * layout with no variable part. readPackage and writePackage handle the Standard_Head part through
 * the superclass, then the same fields in the same order. writePackage always writes PackageLength
 * as the total length. A constructor and toStandardReport map the sequence id, destination mobile,
 * state and error code to and from Standard_Report.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;
import java.util.Date;

public class Standard_Inner_Report extends Standard_Head {

	/**
	 * Fixed packet size: the primitive sizes and string widths used below add up to 83, leaving 20
	 * of the 103 outside them. It is static and changed by setPackageLength, so a change applies
	 * to every instance.
	 */
	public static  int PackageLength =103;
 

	protected int srcClientID;

	protected int desClientID;

	/**
	 * Both timestamps default to the construction time in milliseconds until readPackage or a
	 * setter replaces them.
	 */
	protected long receiveTime = System.currentTimeMillis();// 可以不赋值

	protected long sendTime = System.currentTimeMillis();// 可以不赋值

	protected short sendCount;
	
	private String messageID;  
	
	private String destMobile;
	
	/**
	 * -999 marks a state that no caller has set and no readPackage call has read.
	 */
	private int state = -999;

	private String errorCode;
	
     
	 

	public Standard_Inner_Report() {
		// The total length starts at the fixed size, since this packet never varies in length.
		super(PackageLength, Inner_Report);
	}

	public Standard_Inner_Report(Standard_Report sr) {

		// The head starts with a total length of 20 here; writePackage replaces it with
		// PackageLength before writing. messageID, the client ids, the timestamps and sendCount
		// are not copied.
		super(20, Inner_Report, sr.getSequenceId());
	 
		setDestMobile(sr.getDestMobile());
		setState(sr.getState());
		setErrorCode(sr.getErrorCode());
 
	}

	/**
	 * Copies back only the sequence id and the three values the constructor takes.
	 */
	public Standard_Report toStandardReport() {
		Standard_Report sr = new Standard_Report();
		sr.setSequenceId(getSequenceId());
		sr.setDestMobile(getDestMobile());
		sr.setState(getState());
		sr.setErrorCode(getErrorCode());
		return sr;
	}

	/**
	 * Field order and widths (24 for messageID, 21 for destMobile, 8 for errorCode) must match
	 * writePackage, because nothing in the data marks field boundaries. Always returns 0.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {	
		super.readPackage(inBuf);

		setSrcClientID(inBuf.getInt());
		setDesClientID(inBuf.getInt());
		setReceiveTime(inBuf.getLong());
		setSendTime(inBuf.getLong());
		setSendCount(inBuf.getShort());

		setMessageID(ByteBuffer2str(inBuf, 24));
		setDestMobile(ByteBuffer2str(inBuf, 21));

		setState(inBuf.getInt());
		setErrorCode(ByteBuffer2str(inBuf, 8));


		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Set first, because super.writePackage writes the total length into the output.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);

		outBuf.putInt(getSrcClientID());
		outBuf.putInt(getDesClientID());
		outBuf.putLong(getReceiveTime());
		outBuf.putLong(getSendTime());
		outBuf.putShort(getSendCount());

		str2ByteBuffer(outBuf, getMessageID(), 24);
		str2ByteBuffer(outBuf, getDestMobile(), 21);

		outBuf.putInt(getState());
		str2ByteBuffer(outBuf, getErrorCode(), 8);
		 
		 

		return 0;

	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
	
			sf.append("SrcClientID = ").append(getSrcClientID()).append(" ");	
			sf.append("DesClientID = ").append(getDesClientID()).append(" ");
			sf.append("ReceiveTime = ").append(getReceiveTime()).append(" ");
			sf.append("Sendtime = ").append(getSendTime()).append(" ");
			sf.append("SendCount = ").append(getSendCount()).append(" ");			 	 
			sf.append("DestMobile = ").append(getDestMobile()).append(" ");
			sf.append("MessageID = ").append(getMessageID()).append(" ");
			sf.append("Stat = ").append(getState()).append(" ");
			sf.append("ErrorCode = ").append(getErrorCode()).append(" ");
			 
		return sf.toString();
	}

	/**
	 * 以制表符作为分隔，显示各个字段的数据
	 */
	public String toDataString() {
		// Columns start with two tabs; the two times go through formatDate, and every other value
		// is written as is.
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcClientID()).append("\t");
		sf.append(getDesClientID()).append("\t");
		sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
		sf.append(formatDate(new Date(getSendTime()))).append("\t");
		sf.append(getSendCount()).append("\t");		
		sf.append(getDestMobile()).append("\t");
		sf.append(getMessageID()).append("\t");
		sf.append(getState()).append("\t");
		sf.append(getErrorCode()) ;
		return sf.toString();
	}

 

	/**
	 * @return Returns the desClientID.
	 */
	public int getDesClientID() {
		return desClientID;
	}

	/**
	 * @param destClientID
	 *            The desClientID to set.
	 */
	public void setDesClientID(int destClientID) {
		this.desClientID = destClientID;
	}
	
 
	/**
	 * @return Returns the messageID.
	 */
	public String getMessageID() {
		if(messageID==null)
		{
			messageID="";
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
	 * @param packageLength The packageLength to set.
	 */
	public static void setPackageLength(int packageLength) {
		// Changes the size for all instances, including the total length writePackage puts in the
		// head and the value getPackageLength returns.
		PackageLength = packageLength;
	}

	public int getHeaderLength()
	{
        return HeaderLength;
	}
	
	public int getPackageLength() {
		return PackageLength;
	}

	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode() {
		// Like the other string getters, stores and returns an empty string in place of null, so
		// writePackage and the string methods get no null.
		if(errorCode==null)errorCode="";
		return errorCode;
	}
	/**
	 * @return Returns the stat.
	 */
	public int getState() {
		return state;
	}
	/**
	 * @return Returns the destMobile.
	 */
	public String getDestMobile() {
		if(destMobile==null)
		{
			destMobile="";
		}
		return destMobile;
	}
	/**
	 * @param errorCode The errorCode to set.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @param stat The stat to set.
	 */
	public void setState(int stat) {
		this.state = stat;
	}
	/**
	 * @param destMobile The destMobile to set.
	 */
	public void setDestMobile(String destMobile) {
		this.destMobile = destMobile;
	}
 

}
