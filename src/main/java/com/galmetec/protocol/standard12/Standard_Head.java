package com.galmetec.protocol.standard12;

import com.galmetec.protocol.base.IDataPackage;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fixed 20-byte message header: totalLength, command ID, sequence ID and command status.
 */
public class Standard_Head implements IDataPackage {
	
	private static final long serialVersionUID = 1L;
	public static final int HeaderLength = 20;
	/**
	 * Defaults to the header size, so a header with no body states a consistent length.
	 */
	private int totalLength = HeaderLength;
	private int cmdId;
	private long sequenceId = 0L;
	private int commandStatus = 0;

	public static final int Login = 0x00000001;
	/**
	 * Each response ID is its request ID with the high bit 0x80000000 set.
	 */
	public static final int Login_Resp = 0x80000001;

	public static final int Logout = 0x00000002;
	public static final int Logout_Resp = 0x80000002;

	public static final int Active = 0x00000003;
	public static final int Active_Resp = 0x80000003;

	// MO
	public static final int Deliver = 0x00000004;
	public static final int Deliver_Resp = 0x80000004;

	// MT信息
	public static final int Submit = 0x00000005;
	public static final int Submit_Resp = 0x80000005;

	// MO返回状态报告
	public static final int Submit_Response = 0x80000055;

	public static final int Response = 0x00000006;
	public static final int Response_Resp = 0x80000006;

	public static final int Report = 0x00000007;
	public static final int Report_Resp = 0x80000007;

	public static final int Inner_Deliver = 0x00000008;
	public static final int Inner_Submit = 0x00000009;
	public static final int Inner_Response = 0x0000000A;
	public static final int Inner_Report = 0x0000000B;

	public static final int Comm_Deliver = 0x0000000C;
	public static final int Comm_Submit = 0x0000000D;
	public static final int Comm_Response = 0x0000000E;
	public static final int Comm_Report = 0x0000000F;

	public static final int Submit_MMS = 0x00000011;
	public static final int Content_MMS = 0x00000012;
	public static final int Content_MMS_Resp = 0x80000012;

	public static final int Gtja_Login = 0x00000013;

	public static final int Config = 0x00000014;
	public static final int Config_Resp = 0x80000014;

	public static final int Comm_Content_MMS = 0x00000015;
	public static final int Comm_Content_MMS_Resp = 0x80000015;

	/** 错误码 */
	public static final int ERR_RIGHT = 0; // 正确
	public static final int ERR_AUTHENTICATION = -1; // 权限不足
	public static final int ERR_MESSAGE_STRUCTURE = -2; // 消息结构错
	public static final int ERR_MESSAGE_LENGTH = -3; // 消息长度错
	public static final int ERR_MESSAGE_CONTENT = -4; // 消息内容错
	public static final int ERR_PRODUCT_CODE = -5; // 产品代码错
	public static final int ERR_GRP_SEND = -6; // 群发过频
	public static final int ERR_OLD_TIME = -7; // 过期消息
	public static final int ERR_STREAM_CONTROL = -8; // 流速服务
	public static final int ERR_SEND_FAILURE = -9; // 发送失败
	public static final int ERR_BLACKLIST = -10; // 黑名单发送
	public static final int ERR_NOT_ORDER_USER = -11; // 未定户用户
	public static final int ERR_ROUTER = -12; // 路由找不到
	public static final int errCode_13 = -13;
	public static final int ERR_MESSAGE_REPEAT = -14;

	/** 状态报告状态 */
	public static final int RPT_STATUS_RIGHT = 0; // 发送成功
	public static final int RPT_STATUS_WAIT = 1; // 等待发送或已发送,未到达
	public static final int RPT_STATUS_ERROR = 2; // 发送失败

	// 错误应答
	public static final int EmppResp = -4;

	/** 短信内容格式 */
	// ASCII字符串
	public static final short MESSAGEFORMAT_ASCII = 0;
	// 写卡
	public static final short MESSAGEFORMAT_SMSWRITECARD = 3;
	// 二进制
	public static final short MESSAGEFORMAT_BINARY = 4;
	// UCS2 加MessageLength（2*MessageLength）只取UniHan参数
	public static final short MESSAGEFORMAT_UCS2 = 8;
	// GBK加MessageLength（2*MessageLength)只取UniHan参数
	public static final short MESSAGEFORMAT_GBK = 15;
	// MMS彩信包(获取主动JAVA略）
	public static final short MESSAGEFORMAT_MMS = 30;
	// WAPPUSH（SMS--PDU--byte),最大120
	public static final short MESSAGEFORMAT_WAPPUSH = 31;
	// 长信息PDU包（格式与SMS--PDU--byte相同）
	public static final short MESSAGEFORMAT_LONGSMS = 32;
	// 个性化铃声PDU包
	public static final short MESSAGEFORMAT_INDIVIDUAL = 33;
	// 个性短信一卡通
	public static final short MESSAGEFORMAT_INDIVIDUAL_SMS = 34;
	// 兼容老的方式
	public static final short MESSAGEFORMAT_DES_SMS = 41;
	// 兼容老的方式
	public static final short MESSAGEFORMAT_DES_LONGSMS = 42;

	/**
	 * Both bounds fit within a signed long; maxSeq is below Long.MAX_VALUE.
	 */
	public static final long maxSeq = 9220000000000000000L;
	public static final long minSeq = 1000000000000000L;

	public static final short MESSAGECONTENTTYPE_ID = 0;
	public static final short MESSAGECONTENTTYPE_CONTENT = 1;

	public static final short REPORTTYPE_NEED = 1;
	public static final short REPORTTYPE_NOT = 0;

	/** 免费或者收费标志 */
	// 免费
	public static final short MESSAGETYPE_FREE = 0;
	// 按照数量收费
	public static final short MESSAGETYPE_FEEBYSENDCOUNT = 1;
	// 包月
	public static final short MESSAGETYPE_FEEBYMONTH = 2;

	// 包月用户订购请求
	public static final short MESSAGETYPE_SUBSCRIBE_REQUEST = 3;
	// 包月用户退订请求
	public static final short MESSAGETYPE_UNSUBSCRIBE_REQUEST = 4;
	// 包月代扣费请求
	public static final short MESSAGETYPE_PAYMONTH = 5;

	public static final int RESPONSE_STATUS_SUCCESS = 0;

	public static final int messageIDLength = 36;
	/**
	 * Lowercase digits sit at indexes 0-15 and uppercase at 26-31, so masking an index with 0xf
	 * gives the digit value for either case: 'a' is 10, and 'A' is 26 & 0xf = 10.
	 */
	private static final String HEXINDEX = "0123456789abcdef          ABCDEF";

	public int getTotalLength() {
		return totalLength;
	}

	public int getCommandID() {
		return cmdId;
	}

	public long getSequenceId() {
		return sequenceId;
	}

	public int getCommandStatus() {
		return commandStatus;
	}

	public void setTotalLength(int i) {
		totalLength = i;
	}

	public void setCommandID(int i) {
		cmdId = i;
	}

	public void setSequenceId(long i) {
		sequenceId = i;
	}

	public void setCommandStatus(int i) {
		commandStatus = i;
	}

	public Standard_Head() {
		super();
	}

	/**
	 * 功能: 初始化Head
	 *
	 * @param commandID
	 *            命令ID
	 */
	public Standard_Head(int commandID) {
		super();
		cmdId = commandID;
	}

	/**
	 * 功能: 初始化Head
	 *
	 * @param totalLength
	 *            整个消息长度
	 * @param commandID
	 *            命令ID
	 */
	public Standard_Head(int totalLength, int commandID) {
		super();
		this.totalLength = totalLength;
		cmdId = commandID;
	}

	/**
	 * 功能: 初始化Head
	 *
	 * @param totalLength
	 *            整个消息长度
	 * @param commandID
	 *            命令ID
	 * @param sequenceId
	 *            序列号
	 */
	public Standard_Head(int totalLength, int commandID, long sequenceId) {
		super();
		this.totalLength = totalLength;
		cmdId = commandID;
		this.sequenceId = sequenceId;
	}

	/**
	 * 功能: 初始化Head
	 *
	 * @param totalLength
	 *            整个消息长度
	 * @param commandID
	 *            命令ID
	 * @param sequenceId
	 *            序列号
	 * @param commandStatus
	 *            命令状态
	 */
	public Standard_Head(int totalLength, int commandID, long sequenceId,
			int commandStatus) {
		super();
		this.totalLength = totalLength;
		cmdId = commandID;
		this.sequenceId = sequenceId;
		this.commandStatus = commandStatus;
	}

	/**
	 * 功能: 从buffer里面读取消息包
	 *
	 * @param inBuf
	 *            输入buffer
	 * @return 返回值
	 * @throws Exception
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		// 读取totalLength
		totalLength = inBuf.getInt();

		// 读取commandId
		cmdId = inBuf.getInt();

		// 读取sequenceId
		sequenceId = inBuf.getLong();

		// 读取commandStatus
		commandStatus = inBuf.getInt();

		return 0;
	}

	/**
	 * 功能: 将消息包写入buffer
	 *
	 * @param outBuf
	 *            输出buffer
	 * @return 返回值
	 * @throws Exception
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// 添加totalLength到out buffer
		outBuf.putInt(totalLength);

		// 添加commandId到out buffer
		outBuf.putInt(cmdId);

		// 添加序列号到out buffer
		outBuf.putLong(sequenceId);

		// 添加commandStatus到outbuf
		outBuf.putInt(commandStatus);
		return 0;
	}

	/**
	 * 功能: 获取包头的长度
	 *
	 * @return 短信包长度
	 */
	public int getHeaderLength() {
		return HeaderLength;
	}

	/**
	 * 功能: 获取包总长度
	 *
	 * @return 短信包长度
	 */
	public int getPackageLength() {
		// Returns the header size alone, whatever totalLength holds.
		return HeaderLength;
	}

	/**
	 * 功能：把短信包转化成字符串
	 *
	 * @return 返回值
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("totalLength").append(" = ").append(totalLength).append(" ");
		// The command ID is printed in hex, so Login_Resp shows as 80000001.
		sb.append("commandID").append(" = ").append(Integer.toHexString(cmdId))
				.append(" ");
		sb.append("sequenceId").append(" = ").append(sequenceId).append(" ");
		sb.append("commandStatus").append(" = ").append(commandStatus)
				.append(" ");
		return sb.toString();
	}

	/**
	 * byte转换成字符串
	 *
	 * @param bArray
	 * @return
	 */
	public static String bytesToHexString(byte[] bArray) {
		// Each byte becomes two uppercase hex digits, with a leading zero where needed. For
		// example, {0x0A, (byte) 0xFF} gives "0AFF".
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * 字符替换
	 *
	 * @param strSource
	 * @param strFrom
	 * @param strTo
	 * @return
	 */
	public static String replaceString(String strSource, String strFrom,
			String strTo) {
		String strDest = "";
		// 要替换的字符串长度
		int intFromLen = strFrom.length();
		int intPos;
		// 循环替换字符串
		while ((intPos = strSource.indexOf(strFrom)) != -1) {
			// 获取匹配字符串的左边字符串
			strDest = strDest + strSource.substring(0, intPos);
			// 加上替换后的字符串
			strDest = strDest + strTo;
			// 把源字符串向后移位
			strSource = strSource.substring(intPos + intFromLen);
		}
		// 加上未替换的字符串;
		strDest = strDest + strSource;
		return strDest;
	}

	/**
	 * 内容放缩
	 *
	 * @param strSource
	 * @param MessageLength
	 * @return
	 */
	public static String subString(String strSource, int MessageLength) {
		StringBuffer content = new StringBuffer();
		// The limit is tested on MessageLength, not on strSource's length. Above 140, strSource
		// needs at least 60 characters or substring throws; the first 60 and last 10 are kept
		// around an ellipsis.
		if (MessageLength > 140) {
			content.append(strSource.substring(0, 60))
					.append("……")
					.append(strSource.substring(strSource.length() - 10));
		} else {
			content.append(strSource);
		}
		return content.toString();
	}

	/**
	 * 功能： 把字符串作为字节放到Bytebuffer中去，大小为lenth
	 *
	 * @param buf
	 *            字节缓冲区
	 * @param s
	 *            输入字符串
	 * @param len
	 */
	protected static void str2ByteBuffer(ByteBuffer buf, String s, int len) {
		// 数据不够
		if (buf.remaining() <= len - 1)
			return;

		// 如果为null,放个空字符串
		if (s == null)
			s = "";

		// 如果小于lenth
		if (s.length() < len) {
			for (int i = 0; i < s.length(); i++)
				buf.put((byte) (s.charAt(i)));

			// 如果长度不够,加0在后
			for (int i = s.length(); i < len; i++)
				buf.put((byte) 0);
		}

		// 如果大于lenth,截断
		else {
			for (int i = 0; i < len; i++)
				buf.put((byte) (s.charAt(i)));
		}
	}

	/**
	 * 功能： 从Bytebuffer中取出lenght个字节,转化为字符串返回
	 *
	 * @param buf
	 *            字节缓冲区
	 * @param len
	 * @return 返回值
	 */
	protected static String ByteBuffer2str(ByteBuffer buf, int len) {
		// 数据长度不足
		if (buf.remaining() <= len - 1)
			return null;

		// 取出数据后转化为字符串
		String r = new String();

		boolean flag = true;

		// Always consumes exactly len bytes so the buffer ends up past the whole fixed-width
		// field, but stops appending at the first zero byte.
		for (int i = 0; i < len; i++) {
			byte temp;
			if (((temp = buf.get()) != 0) && flag)
				r = r + (char) temp;
			else
				flag = false;
		}

		return r;
	}

	/**
	 * 日期格式化
	 * 
	 * @param dt
	 * @return
	 */
	public static String formatDate(Date dt) {
		return formatDate(dt, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 日期格式化
	 * 
	 * @param dt
	 * @param sf
	 * @return
	 */
	public static String formatDate(Date dt, String sf) {
		// A new formatter is made on each call because SimpleDateFormat must not be shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat(sf);
		return sdf.format(dt);
	}

	public IDataPackage fromDataStr(String s) {
		return null;
	}

	public int getSeqNum() {
		return 0;
	}

	public byte[] hexToByte(String s) {
		// Reads two characters per byte; with an odd length the last character is ignored. For
		// example, "0aFf" gives {0x0A, (byte) 0xFF}.
		int l = s.length() / 2;
		byte[] data = new byte[l];
		int i = 0, j = 0;
		while (i < l) {
			char c = s.charAt(j++);

			// Convert the first character of this string pair
			// to an array index suitable for looking up the
			// corresponding byte value

			int n = HEXINDEX.indexOf(c);

			int b = (n & 0xf) << 4;
			c = s.charAt(j++);

			// Convert the second character of this string pair
			// to an array index suitable for looking up the
			// corresponding byte value

			n = HEXINDEX.indexOf(c);

			b += (n & 0xf);

			// Store the byte obtained from the 2 characters
			// comprising this hex string

			data[i++] = (byte) b;
		}

		return data;
	}

	/**
	 * 功能： 从字节数组中截取len个字节
	 *
	 * @param ba
	 *            字节数组
	 * @param start
	 *            开始位置
	 * @param len
	 *            长度
	 * @return 返回值
	 */
	protected static byte[] byte2byte(byte[] ba, int start, int len) {

		// 数据不够
		if (ba.length <= start + len - 1)
			return null;

		byte[] temp = new byte[len];

		for (int i = 0; i < len; i++) {

			temp[i] = ba[start + i];
		}

		return temp;
	}

	/**
	 * 功能： 从Bytebuffer中取出lenght个字节,以字节数组返回
	 *
	 * @param buf
	 *            字节缓冲区
	 * @param len
	 *            长度
	 * @return 返回值
	 */
	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		// 数据长度不足
		if (buf.remaining() <= len - 1) {
			return null;
		}
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = buf.get();
		}
		return temp;
	}

	public Date getDate(String dateTimeString) {
		SimpleDateFormat formattxt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		// A string that cannot be parsed, or null, prints the message and gives the current time
		// rather than throwing.
		try {
			date = formattxt.parse(dateTimeString);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			date = new Date();
		}
		return date;
	}

	public String getCurrentYear() {
		String dateString = "123";
		try {
			// Gives the four-digit current year; "123" is returned only if formatting throws.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
			dateString = formatter.format(new Date());

		} catch (Exception e) {

		}
		return dateString;
	}

	/**
	 * Unlike getDate, parse failures here reach the caller.
	 */
	public final Date getDateFormatString(String strDate, String format)
			throws Exception {

		SimpleDateFormat formattxt = new SimpleDateFormat(format);
		return formattxt.parse(strDate);
	}

	/**
	 * @return Returns the cmdId.
	 */
	public int getCmdId() {
		return cmdId;
	}

	/**
	 * @param cmdId
	 *            The cmdId to set.
	 */
	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}
}
