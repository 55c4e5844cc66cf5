/*
 * Represents an internal response packet carrying a submit's sequence ID, swapped client IDs,
 * timestamps, a 24-byte message ID, a state and part and user counts. It is built from a
 * Standard_Response or a Standard_Inner_Submit, or copied with a shifted message ID for each split
 * part, and it converts back with toStandardResponse. readPackage and writePackage handle the body
 * right after the head in one fixed field order, so the two must change together.
 * getMessageID(int) derives each part's ID either by big-integer addition or by bumping a
 * five-digit suffix modulo 65535.
 */
package com.galmetec.protocol.standard12;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;

public class Standard_Inner_Response extends Standard_Head {
	
	private static final long serialVersionUID = -1946267512254668070L;

	/**
	 * Shared by every instance and changeable through setPackageLength, and writePackage stamps it
	 * into the head. The body fields take 4+4+8+8+2+24+4+2+2 = 58 bytes, so 78 leaves 20 for the
	 * head.
	 */
	public static int PackageLength = 78;
	
	private int srcClientID;//源ID
	private int desClientID;//目的ID
	private long receiveTime = System.currentTimeMillis();//接收时间
	private long sendTime = System.currentTimeMillis();//发送时间
	private short sendCount;//发送次数
	private String messageID;//所属短信messageid
	private int state = -999;//提交状态
	private short pkTotal = 1;//相同SequenceID的短信总条数
	private short pkUserCount = 1;//相同SequenceID的短信提交的号码个数
	
	public Standard_Inner_Response(){
		super(PackageLength,Inner_Response);
	}
	
	public Standard_Inner_Response(Standard_Response sr){
		super(PackageLength,Inner_Response,sr.getSequenceId());
		setState(sr.getState());
	}
	
	public Standard_Response toStandardResponse(){
		Standard_Response sr = new Standard_Response();
		sr.setSequenceId(this.getSequenceId());
		sr.setState(this.getState());
		return sr;
	}
	
	public Standard_Inner_Response(Standard_Inner_Submit sis){
		// The length 20 passed here is replaced by PackageLength when writePackage runs. Source
		// and destination are swapped because the response travels back toward the submit's
		// sender.
		super(20,Inner_Response,sis.getSequenceId());
		
		setSrcClientID(sis.getDesClientID());
		setDesClientID(sis.getSrcClientID());
		
		//设置总条数，用户数
		setPkTotal(sis.getPkTotal());
		setPkUserCount(sis.getDestMobileCount());
	}
	
	public Standard_Inner_Response(Standard_Inner_Response sir,int addid){
		// Every field is copied before the message ID is replaced, because getMessageID(addid)
		// reads the copied ID. The head keeps sir's command status, which decides how the ID is
		// shifted.
		super(PackageLength,Inner_Response,sir.getSequenceId(),sir.getCommandStatus());
		this.srcClientID = sir.srcClientID;
		this.desClientID = sir.desClientID;
		this.receiveTime = sir.receiveTime;
		this.sendTime = sir.sendTime;
		this.sendCount = sir.sendCount;
		this.messageID = sir.messageID;
		this.state = sir.state;
		this.pkTotal = sir.pkTotal;
		this.pkUserCount = sir.pkUserCount;
		this.messageID = getMessageID(addid);
	}
	
	public void setState(int stat){
		this.state = stat;
	}
	
	public int getState(){
		return state;
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		
		setSrcClientID(inBuf.getInt());
		setDesClientID(inBuf.getInt());
		
		setReceiveTime(inBuf.getLong());
		setSendTime(inBuf.getLong());
		setSendCount(inBuf.getShort());
		// Fields must be read in exactly the order writePackage puts them, and the message ID
		// always takes 24 bytes.
		setMessageID(ByteBuffer2str(inBuf,24));
		setState(inBuf.getInt());
		setPkTotal(inBuf.getShort());
		setPkUserCount(inBuf.getShort());
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The total length is set before the head is written, so the head carries PackageLength
		// whatever a constructor passed.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		
		outBuf.putInt(getSrcClientID());
		outBuf.putInt(getDesClientID());
		
		outBuf.putLong(getReceiveTime());
		outBuf.putLong(getSendTime());
		outBuf.putShort(getSendCount());
		str2ByteBuffer(outBuf,getMessageID(),24);
		outBuf.putInt(getState());
		outBuf.putShort(getPkTotal());
		outBuf.putShort(getPkUserCount());
		
		return 0;
	}


	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SrcClientID = ").append(getSrcClientID()).append(" ");
		sf.append("DesClientID = ").append(getDesClientID()).append(" ");
		sf.append("ReceiveTime = ").append(getReceiveTime()).append(" ");
		sf.append("Sendtime = ").append(getSendTime()).append(" ");
		sf.append("sendCount = ").append(getSendCount()).append(" ");
		sf.append("Messageid = ").append(getMessageID()).append(" ");
		sf.append("Pktotal = ").append(getPkTotal()).append(" ");
		sf.append("PkuserCount = ").append(getPkUserCount()).append(" ");
		sf.append("Stat = ").append(getState()).append(" ");
		return sf.toString();
	}
	/**
	 * Produces one tab-separated row that starts with two tabs, with both timestamps formatted as
	 * dates.
	 */
	public String toDataString() {
		StringBuffer sf=new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getSrcClientID()).append("\t");
		sf.append(getDesClientID()).append("\t");
		sf.append(formatDate(new Date(getReceiveTime()))).append("\t");
		sf.append(formatDate(new Date(getSendTime()))).append("\t");
		
		sf.append(getSendCount()).append("\t");
		sf.append(getMessageID()).append("\t");
		sf.append(getPkTotal()).append("\t");
		sf.append(getPkUserCount()).append("\t");
		sf.append(getState());
		return sf.toString();
	}

	public int getHeaderLength() {
		return HeaderLength;
	}
	public int getPackageLength(){
		return PackageLength; 
	}

	public int getDesClientID() {
		return desClientID;
	}

	public void setDesClientID(int desClientID) {
		this.desClientID = desClientID;
	}


	public String getMessageID() {
		// A null ID is replaced by an empty string and stored, so writePackage and toString get an
		// empty string instead of null.
		if (this.messageID == null)
			this.messageID = "";
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public short getPkTotal() {
		return pkTotal;
	}

	public void setPkTotal(short pkTotal) {
		this.pkTotal = pkTotal;
	}

	public short getPkUserCount() {
		return pkUserCount;
	}

	public void setPkUserCount(short pkUserCount) {
		this.pkUserCount = pkUserCount;
	}


	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}


	public short getSendCount() {
		return sendCount;
	}

	public void setSendCount(short sendCount) {
		this.sendCount = sendCount;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public int getSrcClientID() {
		return srcClientID;
	}

	public void setSrcClientID(int srcClientID) {
		this.srcClientID = srcClientID;
	}

	public static void setPackageLength(int packageLength) {
		PackageLength = packageLength;
	}
	
	/**
	 * Length of the prefix that getMessageID(int) keeps unchanged; the rest is treated as a
	 * numeric sequence.
	 */
	public static int MessageLen = 13;
	
	// 按偏移量推算拆分后各条短信的messageID
	public String getMessageID(int count){
		StringBuffer sb = new StringBuffer();
		if(this.getCommandStatus()==EmppResp){
			// With an EmppResp status the whole ID must be numeric: 1000 with count 2 gives 1002,
			// while a non-numeric or empty ID throws NumberFormatException.
			BigInteger k = new BigInteger(this.getMessageID());
			BigInteger offset = new BigInteger(String.valueOf(count));
			sb.append(k.add(offset).toString());
		}else{
			// IDs of 13 characters or fewer have no sequence part and are returned unchanged.
			if(getMessageID().length()<=MessageLen)
				return getMessageID();
			int s = Integer.parseInt(getMessageID().substring(MessageLen));
			s += count;
			// The sequence wraps modulo 65535 and is left-padded with zeros to five digits. For
			// example, suffix 65534 plus 2 gives 65536, which wraps to 1 and becomes 00001.
			s %= 65535;
			String sequenceNo = String.valueOf(s);
			if(sequenceNo.length()==4)
				sequenceNo="0"+sequenceNo;
			else if(sequenceNo.length()==3)
				sequenceNo="00"+sequenceNo;
			else if(sequenceNo.length()==2)
				sequenceNo="000"+sequenceNo;
			else if(sequenceNo.length()==1)
				sequenceNo="0000"+sequenceNo;
			sb.append(getMessageID().substring(0,MessageLen)).append(sequenceNo);
		}

		return sb.toString();
	}
}
