package com.galmetec.protocol.standard12;

/**
 * Holds the fields of an MMS submit. Setters store the references they are given, so a byte or
 * string array passed in is shared, not copied.
 */
public class Standard_Mms_Submit extends Standard_Head {
	private static final long serialVersionUID = 1L;

	//////////消息SCP内部使用的属性/////////
	private String messageID = "";
	private long moSequenceId = 0;
	private long srcSequenceId = 0;
	
	// 关联站点ID
	protected int srcClientID = 0;
	// 目标站点（通道）ID
	protected int desClientID = 0;
	// 接收时间
	protected long receiveTime = System.currentTimeMillis();
	// 发送时间
	protected long sendTime = System.currentTimeMillis();
	// 入库时间 
	protected long createTime = System.currentTimeMillis();  
	// 短信计费开始时间
	protected long srcStartTime = System.currentTimeMillis();  
	// 短信计费截止时间 
	protected long srcEndTime = System.currentTimeMillis();  
	
	/////////消息内容属性
	/**
	 * 目标用户手机号
	 */
	private String[] destMobile = null;
	/**
	 * 源号码/扩展号码
	 */
	private String srcNum = "";
	/**
	 * 链接地址
	 */
	private String linkID = "";
	/**
	 * 运营商 0:未知 1:移动 2:联通 3:电信
	 */
	private short operatorID = 0;
	/**
	 * 省 0:其他 1:直辖市 2:省
	 */
	private short provinceID = 0;
	/**
	 * 市
	 */
	private short cityID = 0;
	/**
	 * 状态报告类型
	 * 1：只返回终端状态
	 * 2：只返回最后一级状态
	 * 3：都返回
	 */
	private short reportType = REPORTTYPE_NEED;
	
	/**
	 * 内部业务代码
	 */
	private int serviceCodeID = 0;
	/**
	 * ICP服务代码
	 */
	private String serviceCode = "";
	/**
	 * 资费类别
	 * 0 : 免费 
	 * 1 : 按条计费 
	 * 2 : 包月计费 
	 * 3 : 封顶计费
	 */
	private short feeType = 0;
	/**
	 * 资费码
	 */
	private short feeValue = 0;
	/**
	 * 信息类型
	 * 0 : 信息类一点对点短信信息 
	 * 1 : WAP PUSH信息
	 * 2 : 包月类普通短信信息
	 * 3 : 按条类普通短信信息
	 * 4 : 取消包月
	 * 5 : 导入计费用户信息
	 */
	private short msgType = 0;
	/**
	 * 短信优先级
	 * 0 : 普通 
	 * 1 : 优先 
	 * 2 : 紧急 
	 * 3 : 加急
	 */
	private short msgPriority = 0;
	/**
	 * 短信内容编码格式
	 * 30 : 默认的15 bit编码 
	 * 15 : GBK 
	 * 8  : UNICODE
	 */
	private short messageFormat = MESSAGEFORMAT_MMS;
	/**
	 * 短信内容
	 */
	private byte[] messageContent = new byte[0];
	/**
	 * 群发组号 
	 */
	private int sendGroupID = 0;
	/**
	 * 产品编码
	 */
	private int prodID = 0;
	/**
	 * 通道编码
	 */
	private int channelID = 0;
	
	/**
	 * Unlike the other strings here, typeList and mmsTitle start as null, not as an empty string.
	 */
	private String typeList;
	private short sendType;
	
	/**
	 * 保留字段1
	 */
	private String reserve1 = "";
	/**
	 * 保留字段2 
	 */
	private String reserve2 = "";
	/**信息总条数**/
	private short pkTotal = -1;
	/**本条信息序号**/
	private short pkNumber = -1;
	/**Response的返回状态**/
	private int reponseStatus = 0;
	/**Response接收时间**/
	private long reponsRecvTime = 0;
	/**消息所提交的用户数据目的地址总数**/
	private short destMobileCount;
	/**消息内容长度**/
	private short messageLength = 0;
	//消息发送次数
	private short sendCount = 0;
	
	
	private String mmsTitle;

	/**
	 * 消息类型-免费
	 */
	public static final short MessageType_Free = 0;
	/**
	 * 消息类型-包月1次
	 */
	public static final short MessageType_Once = 1;
	/**
	 * 消息类型-包月正常
	 */
	public static final short MessageType_Normal = 2;
	/**
	 * 消息类型-点播
	 */
	public static final short MessageType_Order = 3;
	/**
	 * 消息类型-取消包月
	 */
	public static final short MessageType_Cancel = 4;
	
	public static final short MessageType_charge = 5;
	
	/**
	 * 消息FeeType-免费
	 */
	public static final short FeeType_Free = 0;
	/**
	 * 消息FeeType-包月1次
	 */
	public static final short FeeType_Once = 1;
	/**
	 * 消息FeeType-包月正常
	 */
	public static final short FeeType_Normal = 2;
	/**
	 * 消息FeeType-点播
	 */
	public static final short FeeType_Over = 3;
	
	/**
	 * get messageID
	 * @return
	 */
	public String getMessageID() {
		return messageID;
	}
	/**
	 * set messageID
	 * @param messageID
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}
	/**
	 * get moSequenceId
	 * @return
	 */
	public long getMoSequenceId() {
		return moSequenceId;
	}
	/**
	 * set moSequenceId
	 * @param moSequenceId
	 */
	public void setMoSequenceId(long moSequenceId) {
		this.moSequenceId = moSequenceId;
	}
	/**
	 * get srcSequenceId
	 * @return
	 */
	public long getSrcSequenceId() {
		return srcSequenceId;
	}
	/**
	 * set srcSequenceId
	 * @param srcSequenceId
	 */
	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}
	/**
	 * get srcClientID
	 * @return
	 */
	public int getSrcClientID() {
		return srcClientID;
	}
	/**
	 * set srcClientID
	 * @param srcClientID
	 */
	public void setSrcClientID(int srcClientID) {
		this.srcClientID = srcClientID;
	}
	/**
	 * get desClientID
	 * @return
	 */
	public int getDesClientID() {
		return desClientID;
	}
	/**
	 * set desClientID
	 * @param desClientID
	 */
	public void setDesClientID(int desClientID) {
		this.desClientID = desClientID;
	}
	/**
	 * get receiveTime
	 * @return
	 */
	public long getReceiveTime() {
		return receiveTime;
	}
	/**
	 * set receiveTime
	 * @param receiveTime
	 */
	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * get sendTime
	 * @return
	 */
	public long getSendTime() {
		return sendTime;
	}
	/**
	 * set sendTime
	 * @param sendTime
	 */
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
	/**
	 * get createTime
	 * @return
	 */
	public long getCreateTime() {
		// Defaults to the moment the object was built, as do the other four timestamps.
		return createTime;
	}
	/**
	 * set createTime
	 * @param createTime
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * get srcStartTime
	 * @return
	 */
	public long getSrcStartTime() {
		return srcStartTime;
	}
	/**
	 * set srcStartTime
	 * @param srcStartTime
	 */
	public void setSrcStartTime(long srcStartTime) {
		this.srcStartTime = srcStartTime;
	}
	/**
	 * get srcEndTime
	 * @return
	 */
	public long getSrcEndTime() {
		return srcEndTime;
	}
	/**
	 * set srcEndTime
	 * @param srcEndTime
	 */
	public void setSrcEndTime(long srcEndTime) {
		this.srcEndTime = srcEndTime;
	}
	/**
	 * get destMobile
	 * @return
	 */
	public String[] getDestMobile() {
		// May return null: destMobile starts null and the array setter accepts null.
		return destMobile;
	}
	/**
	 * set destMobile
	 * @param destMobile
	 */
	public void setDestMobile(String[] destMobile) {
		// Does not update destMobileCount; set the count separately or use the String overload.
		this.destMobile = destMobile;
	}
	
	public void setDestMobile(String mobile){
		// Splits on commas: an empty string gives one empty entry, trailing commas are dropped so
		// "a,b," counts 2, and a null argument throws NullPointerException.
		this.destMobile = mobile.split(",");
		if(this.destMobile != null){
			// The cast to short wraps when there are more than 32767 numbers.
			this.destMobileCount = (short) destMobile.length;
		}
	}
	/**
	 * get srcNum
	 * @return
	 */
	public String getSrcNum() {
		return srcNum;
	}
	/**
	 * set srcNum
	 * @param srcNum
	 */
	public void setSrcNum(String srcNum) {
		this.srcNum = srcNum;
	}
	/**
	 * get linkID
	 * @return
	 */
	public String getLinkID() {
		return linkID;
	}
	/**
	 * set linkID
	 * @param linkID
	 */
	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}
	/**
	 * get operatorID
	 * @return
	 */
	public short getOperatorID() {
		return operatorID;
	}
	/**
	 * set operatorID
	 * @param operatorID
	 */
	public void setOperatorID(short operatorID) {
		this.operatorID = operatorID;
	}
	/**
	 * get provinceID
	 * @return
	 */
	public short getProvinceID() {
		return provinceID;
	}
	/**
	 * set provinceID
	 * @param provinceID
	 */
	public void setProvinceID(short provinceID) {
		this.provinceID = provinceID;
	}
	/**
	 * get cityID
	 * @return
	 */
	public short getCityID() {
		return cityID;
	}
	/**
	 * set cityID
	 * @param cityID
	 */
	public void setCityID(short cityID) {
		this.cityID = cityID;
	}
	/**
	 * get reportType
	 * @return
	 */
	public short getReportType() {
		return reportType;
	}
	/**
	 * set reportType
	 * @param reportType
	 */
	public void setReportType(short reportType) {
		this.reportType = reportType;
	}
	/**
	 * get serviceCodeID
	 * @return
	 */
	public int getServiceCodeID() {
		return serviceCodeID;
	}
	/**
	 * set serviceCodeID
	 * @param serviceCodeID
	 */
	public void setServiceCodeID(int serviceCodeID) {
		this.serviceCodeID = serviceCodeID;
	}
	/**
	 * get serviceCode
	 * @return
	 */
	public String getServiceCode() {
		return serviceCode;
	}
	/**
	 * set serviceCode
	 * @param serviceCode
	 */
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	/**
	 * get feeType
	 * @return
	 */
	public short getFeeType() {
		return feeType;
	}
	/**
	 * set feeType
	 * @param feeType
	 */
	public void setFeeType(short feeType) {
		this.feeType = feeType;
	}
	/**
	 * get feeValue
	 * @return
	 */
	public short getFeeValue() {
		return feeValue;
	}
	/**
	 * set feeValue
	 * @param feeValue
	 */
	public void setFeeValue(short feeValue) {
		this.feeValue = feeValue;
	}
	/**
	 * get msgType
	 * @return
	 */
	public short getMsgType() {
		return msgType;
	}
	/**
	 * set msgType
	 * @param msgType
	 */
	public void setMsgType(short msgType) {
		this.msgType = msgType;
	}
	/**
	 * get msgPriority
	 * @return
	 */
	public short getMsgPriority() {
		return msgPriority;
	}
	/**
	 * set msgPriority
	 * @param msgPriority
	 */
	public void setMsgPriority(short msgPriority) {
		this.msgPriority = msgPriority;
	}
	/**
	 * get messageFormat
	 * @return
	 */
	public short getMessageFormat() {
		return messageFormat;
	}
	/**
	 * set messageFormat
	 * @param messageFormat
	 */
	public void setMessageFormat(short messageFormat) {
		this.messageFormat = messageFormat;
	}
	/**
	 * get messageContent
	 * @return
	 */
	public byte[] getMessageContent() {
		// Starts as an empty array rather than null.
		return messageContent;
	}
	/**
	 * set messageContent
	 * @param messageContent
	 */
	public void setMessageContent(byte[] messageContent) {
		// messageLength is not updated here; the caller keeps it in step with the content.
		this.messageContent = messageContent;
	}
	/**
	 * get sendGroupID
	 * @return
	 */
	public int getSendGroupID() {
		return sendGroupID;
	}
	/**
	 * set sendGroupID
	 * @param sendGroupID
	 */
	public void setSendGroupID(int sendGroupID) {
		this.sendGroupID = sendGroupID;
	}
	
	/**
	 * get prodID
	 * @return
	 */
	public int getProdID() {
		return prodID;
	}
	/**
	 * set prodID
	 * @param prodID
	 */
	public void setProdID(int prodID) {
		this.prodID = prodID;
	}
	/**
	 * get channelID
	 * @return
	 */
	public int getChannelID() {
		return channelID;
	}
	/**
	 * set channelID
	 * @param channelID
	 */
	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}
	/**
	 * get typeList
	 * @return
	 */
	public String getTypeList() {
		// Returns null until set.
		return typeList;
	}
	/**
	 * set typeList
	 * @param typeList
	 */
	public void setTypeList(String typeList) {
		this.typeList = typeList;
	}
	/**
	 * get sendType
	 * @return
	 */
	public short getSendType() {
		return sendType;
	}
	/**
	 * set sendType
	 * @param sendType
	 */
	public void setSendType(short sendType) {
		this.sendType = sendType;
	}
	/**
	 * get reserve1
	 * @return
	 */
	public String getReserve1() {
		return reserve1;
	}
	/**
	 * set reserve1
	 * @param reserve1
	 */
	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}
	/**
	 * get reserve2
	 * @return
	 */
	public String getReserve2() {
		return reserve2;
	}
	/**
	 * set reserve2
	 * @param reserve2
	 */
	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}
	/**
	 * get pkTotal
	 * @return
	 */
	public short getPkTotal() {
		// Stays -1 until set, as does pkNumber.
		return pkTotal;
	}
	/**
	 * set pkTotal
	 * @param pkTotal
	 */
	public void setPkTotal(short pkTotal) {
		this.pkTotal = pkTotal;
	}
	/**
	 * get pkNumber
	 * @return
	 */
	public short getPkNumber() {
		return pkNumber;
	}
	/**
	 * set pkNumber
	 * @param pkNumber
	 */
	public void setPkNumber(short pkNumber) {
		this.pkNumber = pkNumber;
	}
	/**
	 * get reponseStatus
	 * @return
	 */
	public int getReponseStatus() {
		return reponseStatus;
	}
	/**
	 * set reponseStatus
	 * @param reponseStatus
	 */
	public void setReponseStatus(int reponseStatus) {
		this.reponseStatus = reponseStatus;
	}
	/**
	 * get reponsRecvTime
	 * @return
	 */
	public long getReponsRecvTime() {
		return reponsRecvTime;
	}
	/**
	 * set reponsRecvTime
	 * @param reponsRecvTime
	 */
	public void setReponsRecvTime(long reponsRecvTime) {
		this.reponsRecvTime = reponsRecvTime;
	}
	/**
	 * get destMobileCount
	 * @return
	 */
	public short getDestMobileCount() {
		// Starts at 0 and changes only through this setter or the String form of setDestMobile.
		return destMobileCount;
	}
	/**
	 * set destMobileCount
	 * @param destMobileCount
	 */
	public void setDestMobileCount(short destMobileCount) {
		this.destMobileCount = destMobileCount;
	}
	/**
	 * get messageLength
	 * @return
	 */
	public short getMessageLength() {
		return messageLength;
	}
	/**
	 * set messageLength
	 * @param messageLength
	 */
	public void setMessageLength(short messageLength) {
		this.messageLength = messageLength;
	}
	/**
	 * get sendCount
	 * @return
	 */
	public short getSendCount() {
		return sendCount;
	}
	/**
	 * set sendCount
	 * @param sendCount
	 */
	public void setSendCount(short sendCount) {
		this.sendCount = sendCount;
	}
	/**
	 * Returns null until a title is set.
	 */
	public String getMmsTitle() {
		return mmsTitle;
	}
	public void setMmsTitle(String mmsTitle) {
		this.mmsTitle = mmsTitle;
	}
	
}
