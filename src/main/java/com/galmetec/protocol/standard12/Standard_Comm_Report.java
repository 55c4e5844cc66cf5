/*
 * Carries a delivery status report between the forwarding system and its clients. It converts the
 * report to and from a fixed-length byte stream, a Standard_Report and a tab-separated text line.
 * readPackage and writePackage handle the same fields in the same order after the Standard_Head
 * header. toDataString and fromDataStr invert each other for the fields they share. setMessageID
 * also derives sendTime, so code restoring a stored sendTime assigns messageID directly.
 */
package com.galmetec.protocol.standard12;

import com.galmetec.protocol.base.IDataPackage;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * 转发系统到客户端或者客服端到转发系统的Report
 * 
 */
public class Standard_Comm_Report extends Standard_Head
{

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;
	// 通信信息包长度
	public static int PackageLength = 145;
	// 源端客户端ID
	protected int srcClientID;
	// 目标客户端ID
	protected int desClientID;
	// 接收的时间
	protected long receiveTime = System.currentTimeMillis();
	// 发送的时间
	protected long sendTime = System.currentTimeMillis();
	// 发送的次数
	protected short sendCount;
	// 消息ID
	private String messageID = "";
	// 目标号码
	private String destMobile = "";
	// 状态为成功还是失败
	private int state = -999;
	// 错误码
	private String errorCode = "";

	private long srcSequenceId;
	// 提交包数
	private short pkNumber = 1;
	// 预留
	private String reserve = "";

	/**
	 * <p>
	 * <strong> 构造标准的Standard_Comm_Report</strong>
	 */
	public Standard_Comm_Report()
	{
		// PackageLength is static and can be changed by setPackageLength, which affects every
		// instance.
		super(PackageLength, Comm_Report);
	}

	/**
	 * <p>
	 * <strong> 从stantardReport构造标准化的Standard_Comm_Report</strong>
	 */
	public Standard_Comm_Report(Standard_Report sr)
	{
		// writePackage replaces the length 20 given here with PackageLength before writing.
		// messageID, the client IDs and reserve are not copied, so sendTime keeps its
		// construction-time value.
		super(20, Comm_Report, sr.getSequenceId());
		this.setDestMobile(sr.getDestMobile());
		this.setState(sr.getState());
		this.setErrorCode(sr.getErrorCode());
		this.setSrcSequenceId(sr.getSrcSequenceId());
		this.setPkNumber(sr.getPkNumber());
	}

	/**
	 * <p>
	 * <strong> 返回这个包的Report</strong>
	 * 
	 * @return 返回用标准协议0x0f表示的Standard_Report
	 */
	public Standard_Report toStandardReport()
	{
		// Copies back the same five fields plus the sequence id that the converting constructor
		// takes.
		Standard_Report sr = new Standard_Report();
		sr.setSequenceId(this.getSequenceId());
		sr.setDestMobile(this.getDestMobile());
		sr.setState(this.getState());
		sr.setErrorCode(this.getErrorCode());
		sr.setSrcSequenceId(this.getSrcSequenceId());
		sr.setPkNumber(this.getPkNumber());
		return sr;
	}

	/**
	 * 获得数据包内容以标准的0x0F协议格式
	 * 
	 * @param inBuf
	 *            通信流
	 * @return 处理结果 0:处理成功
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		super.readPackage(inBuf);
		this.setSrcClientID(inBuf.getInt());
		this.setDesClientID(inBuf.getInt());
		this.setReceiveTime(inBuf.getLong());
		this.setSendTime(inBuf.getLong());
		this.setSendCount(inBuf.getShort());
		// Assigned directly, not through setMessageID, which would overwrite the sendTime just
		// read with one derived from the ID.
		this.messageID = ByteBuffer2str(inBuf, messageIDLength);
		this.setDestMobile(ByteBuffer2str(inBuf, 21));
		this.setState(inBuf.getInt());
		this.setErrorCode(ByteBuffer2str(inBuf, 8));
		this.setSrcSequenceId(inBuf.getLong());
		this.setPkNumber(inBuf.getShort());
		this.setReserve(ByteBuffer2str(inBuf, 20));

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
		// A report has no variable part, so its total length is PackageLength every time.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		outBuf.putInt(this.getSrcClientID());
		outBuf.putInt(this.getDesClientID());
		outBuf.putLong(this.getReceiveTime());
		outBuf.putLong(this.getSendTime());
		outBuf.putShort(this.getSendCount());
		str2ByteBuffer(outBuf, this.getMessageID(), messageIDLength);
		str2ByteBuffer(outBuf, this.getDestMobile(), 21);
		outBuf.putInt(this.getState());
		str2ByteBuffer(outBuf, this.getErrorCode(), 8);
		outBuf.putLong(this.getSrcSequenceId());
		outBuf.putShort(this.getPkNumber());
		str2ByteBuffer(outBuf, this.getReserve(), 20);
		return 0;
	}

	/**
	 * 获取类对象信息
	 * 
	 * @return 类对象的属性信息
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
		sf.append("DestMobile = ").append(this.getDestMobile()).append(" ");
		sf.append("MessageID = ").append(this.getMessageID()).append(" ");
		sf.append("Stat = ").append(this.getState()).append(" ");
		sf.append("ErrorCode = ").append(this.getErrorCode()).append(" ");
		sf.append("SrcSequenceId = ").append(this.getSrcSequenceId()).append(
				" ");
		sf.append("PkNumber = ").append(this.getPkNumber()).append(" ");
		sf.append("Reserve = ").append(this.getReserve()).append(" ");
		return sf.toString();
	}

	/**
	 * 将数据的属性转成字符串格式，制表符分隔，首位加上两个制表符
	 * 
	 * @return String
	 */
	public String toDataString()
	{
		StringBuffer sf = new StringBuffer();
		// Each value is followed by a tab, so splitting on tabs yields 13 elements: two empty ones
		// and eleven values, with the trailing empty one dropped. pkNumber and reserve are left
		// out.
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(this.getSrcClientID()).append("\t");
		sf.append(this.getDesClientID()).append("\t");
		sf.append(formatDate(new Date(this.getReceiveTime()))).append("\t");
		sf.append(formatDate(new Date(this.getSendTime()))).append("\t");
		sf.append(this.getSendCount()).append("\t");
		sf.append(this.getDestMobile()).append("\t");
		sf.append(this.getMessageID()).append("\t");
		sf.append(this.getState()).append("\t");
		sf.append(this.getErrorCode()).append("\t");
		sf.append(this.getSrcSequenceId()).append("\t");
		return sf.toString();
	}

	/**
	 * 获得发送目标客户端的ID
	 * 
	 * @return int
	 */
	public int getDesClientID()
	{
		return desClientID;
	}

	public void setDesClientID(int desClientID)
	{
		this.desClientID = desClientID;
	}

	/**
	 * 获得消息ID
	 * 
	 * @return String
	 */
	public String getMessageID()
	{
		if (messageID == null)
		{
			messageID = "";
		}
		return messageID;
	}

	/**
	 * 设置消息ID，同时由消息ID的前10位(MMddHHmmss)推算发送时间
	 * 
	 * @param messageID
	 *            String
	 */
	public void setMessageID(String messageID)
	{
		// The first ten characters are read as MMddHHmmss, prefixed with getCurrentYear, and
		// parsed as yyyyMMddHHmmss. An ID of ten characters or fewer, or one that fails to parse,
		// sets sendTime to now. A null ID throws NullPointerException.
		if (messageID.length() > 10)
		{
			String date = this.getCurrentYear() + messageID.substring(0, 10);
			try
			{
				sendTime = getDateFormatString(date, "yyyyMMddHHmmss")
						.getTime();
			} catch (Exception e)
			{
				sendTime = System.currentTimeMillis();
			}

		} else
		{
			sendTime = System.currentTimeMillis();
		}
		this.messageID = messageID;
	}

	/**
	 * 获得消息包的接受时间
	 * 
	 * @return long
	 */
	public long getReceiveTime()
	{
		return receiveTime;
	}

	/**
	 * 设置消息包的接收时间
	 * 
	 * @param receiveTime
	 *            long
	 */
	public void setReceiveTime(long receiveTime)
	{
		this.receiveTime = receiveTime;
	}

	/**
	 * 获得短消息发送的次数
	 * 
	 * @return short
	 */
	public short getSendCount()
	{
		return sendCount;
	}

	/**
	 * 设置短消息发送的次数
	 * 
	 * @param sendCount
	 *            short
	 */
	public void setSendCount(short sendCount)
	{
		this.sendCount = sendCount;
	}

	/**
	 * 获得短消息发送时间
	 * 
	 * @return long
	 */
	public long getSendTime()
	{
		return sendTime;
	}

	/**
	 * 设置短消息投递的时间
	 * 
	 * @param sendTime
	 *            long
	 */
	public void setSendTime(long sendTime)
	{
		this.sendTime = sendTime;
	}

	/**
	 * 获得源客户端的ID
	 * 
	 * @return int
	 */
	public int getSrcClientID()
	{
		return srcClientID;
	}

	/**
	 * 设置源客户端的ID
	 * 
	 * @param srcClientID
	 *            int
	 */
	public void setSrcClientID(int srcClientID)
	{
		this.srcClientID = srcClientID;
	}

	/**
	 * 设置标准0x0f协议下的包长度
	 * 
	 * @param packageLength
	 *            int
	 */
	public static void setPackageLength(int packageLength)
	{
		// Static, so instances built earlier also use the new value on their next write.
		PackageLength = packageLength;
	}

	/**
	 * 获得包头的长度
	 * 
	 * @return int
	 */
	public int getHeaderLength()
	{
		return HeaderLength;
	}

	/**
	 * 获得包的总长度
	 * 
	 * @return int
	 */
	public int getPackageLength()
	{
		return PackageLength;
	}

	/**
	 * 返回errorCode 如果为null，返回空字符串
	 * 
	 * @return the errorCode
	 */
	public String getErrorCode()
	{
		if (errorCode == null)
		{
			errorCode = "";
		}
		return errorCode;
	}

	/**
	 * 返回状态码
	 * 
	 * @return 状态码
	 */
	public int getState()
	{
		return state;
	}

	/**
	 * 获得目标号码
	 * 
	 * @return String
	 */
	public String getDestMobile()
	{
		if (destMobile == null)
		{
			destMobile = "";
		}
		return destMobile;
	}

	/**
	 * 设置错误码
	 * 
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * @param stat
	 *            the stat to set
	 */
	public void setState(int stat)
	{
		this.state = stat;
	}

	/**
	 * 设置目标号码
	 * 
	 * @param destMobile
	 */
	public void setDestMobile(String destMobile)
	{
		this.destMobile = destMobile;
	}

	/**
	 * Rebuilds a report from a toDataString line. Returns null if fewer than 13 tab fields are
	 * present; a non-numeric number field throws NumberFormatException. pkNumber and reserve keep
	 * their current values.
	 */
	public IDataPackage fromDataStr(String s)
	{
		String[] field = s.split("\t");
		if (field.length < 13)
		{
			return null;
		}
		// 跳过开头两个空字段
		this.setSequenceId(Long.parseLong(field[2]));
		this.setSrcClientID(Integer.parseInt(field[3]));
		this.setDesClientID(Integer.parseInt(field[4]));
		// getDate has to accept the text formatDate produced for these two columns.
		this.setReceiveTime(getDate(field[5]).getTime());
		this.setSendTime(getDate(field[6]).getTime());
		this.setSendCount(Short.parseShort(field[7]));
		this.setDestMobile(field[8]);
		// Assigned directly so setMessageID does not replace the sendTime just restored from field
		// 6.
		this.messageID = field[9];
		this.setState(Integer.parseInt(field[10]));
		this.setErrorCode(field[11]);
		this.setSrcSequenceId(Long.parseLong(field[12]));
		return this;
	}

	public long getSrcSequenceId()
	{
		return srcSequenceId;
	}

	public void setSrcSequenceId(long sequenceId)
	{
		this.srcSequenceId = sequenceId;
	}

	public short getPkNumber()
	{
		return pkNumber;
	}

	public void setPkNumber(short pkNumber)
	{
		this.pkNumber = pkNumber;
	}

	public String getReserve()
	{
		return reserve;
	}

	public void setReserve(String reserve)
	{
		this.reserve = reserve;
	}
}
