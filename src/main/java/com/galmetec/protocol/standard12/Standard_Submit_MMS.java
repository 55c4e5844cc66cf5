/*
 * Builds, encodes and decodes the MMS submit packet: a fixed block of fields after the
 * Standard_Head header, then a length-prefixed subject, a counted list of MMS_Individual
 * recipients and a counted list of MMS_ResourceContent resources. A packet is either built from a
 * Standard_Comm_Submit, filled through the setters and add methods, or read from a ByteBuffer.
 * Each add method keeps its count field equal to its list size. writePackage recomputes the total
 * length from the current lists before the header is written, so the buffer must be allocated with
 * getPackageLength() after all content has been added.
 */
package com.galmetec.protocol.standard12;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 彩信发送数据包实体
 */
public class Standard_Submit_MMS extends Standard_Head {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed part of the packet. The fields after the header add up to 101 bytes
     * (21+2+2+2+20+8+4+4+4+2+20, then 2 for subject length, 2 for recipient count, 2+2+4 for the
     * content fields), which leaves 20 for the header.
     */
    public static final int PackageLength = 121;
    /**
     * Cap, in bytes, on the summed file content of all resources; the add methods enforce it.
     */
    public static final int maxLength = 102400;

    private String srcNumber;
    private short messagePriority;
    private short reportType;
    private short messageFormat;
    private String linkID;
    private long srcSequenceId;
    private int channelID;
    private int sendGroupID;
    private int productID;
    private short messageType;
    private String reserve;
    /**
     * Set by setSubjectContent and readPackage; getPackageLength adds this value rather than the
     * byte array's length.
     */
    private short subjectLength = 0;
    private byte[] subjectContent = new byte[0];
    private short destMobileCount; // 接收号码的个数
    private List<MMS_Individual> destMobile = new LinkedList<MMS_Individual>();
    private short messageContentType;
    private short messageFileSize;
    /**
     * Running sum of resource content lengths, grown by each add method and checked against
     * maxLength.
     */
    private int messageLength;

    private List<MMS_ResourceContent> messageContent = new LinkedList<MMS_ResourceContent>();

    public final static short MessageType_Free = 0;// 免费
    public final static short MessageType_Once = 1;// 一次
    public final static short MessageType_Normal = 2;// 信息费
    public final static short MessageType_Order = 3;// 包月
    public final static short MessageType_Cancel = 4;// 退订
    public final static short MessageType_charge = 5;// 后台计费信息

    public final static short FeeType_Free = 0;// 免费
    public final static short FeeType_Once = 1;// 1次
    public final static short FeeType_Normal = 2;// 信息费
    public final static short FeeType_Over = 3;// 其它

    public Standard_Submit_MMS() {
        super(PackageLength, Submit_MMS);
    }

    /**
     * The content string is split on "|": field 0 is the subject, field 1 the resource ID, and
     * fields 2 onward are joined back with "|" as the per-recipient content. For example,
     * "Title|res01|a|b" gives subject "Title", resource "res01" and individual content "a|b".
     */
    public Standard_Submit_MMS(Standard_Comm_Submit ssb) {
        super(PackageLength + ssb.getMessageLength() + ssb.getDestMobileCount() * 21, Submit_MMS, ssb.getSequenceId());
        this.destMobileCount = ssb.getDestMobileCount();
        this.channelID = ssb.getChannelID();
        this.linkID = ssb.getLinkID();

        // 获取彩信格式信息
        String msgContent = ssb.getContentString();
        // String.split drops trailing empty fields, so "Title|" yields one field and is rejected
        // here.
        String[] split = msgContent.split("\\|");
        if (split == null || split.length < 2) {
            throw new RuntimeException("资源信息错误:" + msgContent);
        }
        // Any exception raised inside this block, including the per-mobile RuntimeException, is
        // reported as the resource-ID error.
        try {
            // 获取接收手机号码，包括所有的手机号码
            if (ssb.getMessageFormat() == MESSAGEFORMAT_MMS) {
                // 单内容-多号码
                for (String mobile : ssb.getDestMobile()) {
                    try {
                        this.addDestMobile(mobile);
                    } catch (Exception e) {
                        throw new RuntimeException("手机号码插入错误错误:" + mobile);
                    }
                }
            } else if (ssb.getMessageFormat() == MESSAGEFORMAT_INDIVIDUAL) {
                // 多内容-多号码
                for (String mobile : ssb.getDestMobile()) {
                    try {
                        // With only two fields the individual content is empty; the same content
                        // string is attached to every recipient.
                        String individualContent = split.length > 2 ? split[2] : "";
                        for (int i = 3; i < split.length; i++) {
                            individualContent += "|" + split[i];
                        }
                        this.addDestMobile(mobile, individualContent);
                    } catch (Exception e) {
                        throw new RuntimeException("手机号码插入错误错误:" + mobile);
                    }
                }
            }
            // 资源ID为第二个字段
            this.addMessageContentID(split[1]);
        } catch (Exception e1) {
            throw new RuntimeException("资源ID错误:" + msgContent);
        }
        this.srcNumber = ssb.getSrcNumber();
        this.messageFormat = ssb.getMessageFormat();
        this.messagePriority = ssb.getMessagePriority();
        this.messageType = ssb.getMessageType();
        this.productID = ssb.getProductID();
        this.reportType = ssb.getReportType();
        this.reserve = ssb.getReserve1();
        this.srcSequenceId = ssb.getSrcSequenceId();
        this.srcNumber = ssb.getSrcNumber();
        this.sendGroupID = ssb.getSendGroupID();
        // Marks the resource as an ID reference, not as file content.
        this.setMessageContentType(MESSAGECONTENTTYPE_ID); // 发送指定资源ID
        // 标题为第一个字段
        try {
            this.setSubjectContent(split[0]);
        } catch (Exception e) {
            throw new RuntimeException("彩信标题错误:" + msgContent);
        }
    }

    /**
     * Reads fields in the same order writePackage writes them. The recipient and resource loops
     * run on the counts read from the buffer, not on list sizes, and entries are appended to the
     * existing lists.
     */
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);

        this.setSrcNumber(ByteBuffer2str(inBuf, 21));
        this.setMessagePriority(inBuf.getShort());
        this.setReportType(inBuf.getShort());
        this.setMessageFormat(inBuf.getShort());
        this.setLinkID(ByteBuffer2str(inBuf, 20));
        this.setSrcSequenceId(inBuf.getLong());
        this.setChannelID(inBuf.getInt());
        this.setSendGroupID(inBuf.getInt());
        this.setProductID(inBuf.getInt());
        this.setMessageType(inBuf.getShort());
        this.setReserve(ByteBuffer2str(inBuf, 20));

        this.setSubjectLength(inBuf.getShort());
        // Guards the allocation below: a negative length or one larger than the remaining bytes is
        // rejected before any bytes are taken.
        if (this.getSubjectLength() < 0 || this.getSubjectLength() > inBuf.remaining()) {
            throw new Exception("subject length error, " + this.getSubjectLength());
        }
        byte[] m = new byte[this.getSubjectLength()];

        inBuf.get(m);

        this.subjectContent = m;

        this.setDestMobileCount(inBuf.getShort());

        for (int i = 0; i < this.getDestMobileCount(); i++) {
            MMS_Individual mi = new MMS_Individual(inBuf);
            destMobile.add(mi);
        }

        this.setMessageContentType(inBuf.getShort());
        this.setMessageFileSize(inBuf.getShort());
        this.setMessageLength(inBuf.getInt());

        // The resource count comes from the file-size field, so a wrong count misaligns every
        // entry after it.
        for (int i = 0; i < this.getMessageFileSize(); i++) {
            MMS_ResourceContent mr = new MMS_ResourceContent(inBuf);
            messageContent.add(mr);
        }
        return 0;
    }

    /**
     * getPackageLength() also stores the total, so the header always carries the length of the
     * current lists and subject.
     */
    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.setTotalLength(this.getPackageLength());
        super.writePackage(outBuf);

        str2ByteBuffer(outBuf, this.getSrcNumber(), 21);

        outBuf.putShort(this.getMessagePriority());
        outBuf.putShort(this.getReportType());
        outBuf.putShort(this.getMessageFormat());
        str2ByteBuffer(outBuf, this.getLinkID(), 20);
        outBuf.putLong(this.getSrcSequenceId());
        outBuf.putInt(this.getChannelID());
        outBuf.putInt(this.getSendGroupID());
        outBuf.putInt(this.getProductID());
        outBuf.putShort(this.getMessageType());
        str2ByteBuffer(outBuf, this.getReserve(), 20);

        // The empty check is on the decoded string; an empty subject writes only a zero length and
        // no bytes.
        if (this.getSubjectContent() == null || this.getSubjectContent().length() == 0) {
            outBuf.putShort((short) 0);
        } else {
            outBuf.putShort((short) subjectContent.length);
            outBuf.put(subjectContent);
        }
        // Writes the list sizes, not destMobileCount or messageFileSize, so what is written always
        // matches the entries that follow.
        short mobileSize = (short) getDestMobile().size();
        outBuf.putShort(mobileSize);

        for (int i = 0; i < mobileSize; i++) {
            MMS_Individual mi = this.getDestMobile().get(i);
            mi.writePackage(outBuf);
        }

        short fileSize = (short) this.getMessageContent().size();

        outBuf.putShort(this.getMessageContentType());
        outBuf.putShort(fileSize);
        outBuf.putInt(this.getMessageLength());

        for (int i = 0; i < fileSize; i++) {
            MMS_ResourceContent mr = this.getMessageContent().get(i);
            mr.writePackage(outBuf);
        }
        return 0;
    }

    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("SourceNumber = ").append(this.getSrcNumber()).append(" ");
        sf.append("MessagePriority = ").append(this.getMessagePriority()).append(" ");
        sf.append("ReportType = ").append(this.getReportType()).append(" ");
        sf.append("MessageFormat = ").append(this.getMessageFormat()).append(" ");
        sf.append("LinkID = ").append(this.getLinkID()).append(" ");
        sf.append("SrcSequenceId = ").append(this.getSrcSequenceId()).append(" ");
        sf.append("ChinannelID = ").append(this.getChannelID()).append(" ");
        sf.append("SendGroupID = ").append(this.getSendGroupID()).append(" ");
        sf.append("PorductID = ").append(this.getProductID()).append(" ");
        sf.append("MessageType = ").append(this.getMessageType()).append(" ");
        sf.append("Reserve = ").append(this.getReserve()).append(" ");
        sf.append("Subject = ").append(this.getSubjectContent()).append(" ");
        sf.append("DestmobileCount = ").append(this.getDestMobileCount()).append(" ");

        // Iterates up to the stored counts, not the list sizes, so the counts and lists must agree
        // or get() may fail.
        for (int i = 0; i < this.getDestMobileCount(); i++) {
            sf.append("DestMobile = ").append(this.getDestMobile().get(i).toStirng()).append(" ");
        }

        sf.append("MessageLength = ").append(this.getMessageLength()).append(" ");
        sf.append("MessageFileSize = ").append(this.getMessageFileSize()).append(" ");

        for (int i = 0; i < this.getMessageFileSize(); i++) {
            sf.append("MessageContent = ").append(this.getMessageContent().get(i).toStirng())
            .append(" ");
        }
        return sf.toString();
    }

    public int getHeaderLength() {
        return HeaderLength;
    }

    /**
     * Fixed 121 bytes plus the subject length plus each recipient's and resource's getLength().
     * For example, with subject "测试彩信" (8 bytes in GBK) the result is 129 plus the entry lengths.
     */
    public int getPackageLength() {
        short mobileSize = (short) getDestMobile().size();
        short fileSize = (short) this.getMessageContent().size();

        int tlength = PackageLength;
        tlength = tlength + subjectLength; // 标题长度

        for (int i = 0; i < mobileSize; i++) {
            tlength += this.getDestMobile().get(i).getLength();
        }

        for (int i = 0; i < fileSize; i++) {
            tlength += this.getMessageContent().get(i).getLength();
        }

        // Side effect: the header's total length is updated on every call.
        super.setTotalLength(tlength);
        return tlength;
    }

    /**
     * @return Returns the messageFormat.
     */
    public short getMessageFormat() {
        return messageFormat;
    }

    /**
     * @return Returns the messageLength.
     */
    public int getMessageLength() {
        return messageLength;
    }

    /**
     * @return Returns the messagePriority.
     */
    public short getMessagePriority() {
        return messagePriority;
    }

    /**
     * @return Returns the messageType.
     */
    public short getMessageType() {
        return messageType;
    }

    /**
     * @return Returns the reportType.
     */
    public short getReportType() {
        return reportType;
    }

    /**
     * @return Returns the sourceNumber.
     */
    public String getSrcNumber() {
        // Null fields become "" so that str2ByteBuffer and toString get a value.
        if (this.srcNumber == null)
            this.srcNumber = "";
        return srcNumber;
    }

    /**
     * @param messageFormat
     *            The messageFormat to set.
     */
    public void setMessageFormat(short messageFormat) {
        this.messageFormat = messageFormat;
    }

    /**
     * @param messageLength
     *            The messageLength to set.
     */
    public void setMessageLength(int messageLength) {
        this.messageLength = messageLength;
    }

    /**
     * @param messagePriority
     *            The messagePriority to set.
     */
    public void setMessagePriority(short messagePriority) {
        this.messagePriority = messagePriority;
    }

    /**
     * @param messageType
     *            The messageType to set.
     */
    public void setMessageType(short messageType) {
        this.messageType = messageType;
    }

    /**
     * @param reportType
     *            The reportType to set.
     */
    public void setReportType(short reportType) {
        this.reportType = reportType;
    }

    /**
     * @param sourceNumber
     *            The sourceNumber to set.
     */
    public void setSrcNumber(String sourceNumber) {
        this.srcNumber = sourceNumber;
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

    public short getDestMobileCount() {
        return destMobileCount;
    }

    public void setDestMobileCount(short destMobileCount) {
        this.destMobileCount = destMobileCount;
    }

    public String getLinkID() {
        if (this.linkID == null)
            this.linkID = "";
        return linkID;
    }

    public void setLinkID(String linkID) {
        this.linkID = linkID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getReserve() {
        if (this.reserve == null)
            this.reserve = "";
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public int getSendGroupID() {
        return sendGroupID;
    }

    public void setSendGroupID(int sendGroupID) {
        this.sendGroupID = sendGroupID;
    }

    public long getSrcSequenceId() {
        return srcSequenceId;
    }

    public void setSrcSequenceId(long srcSequenceId) {
        this.srcSequenceId = srcSequenceId;
    }

    public short getSubjectLength() {
        return subjectLength;
    }

    public void setSubjectLength(short subjectLength) {
        this.subjectLength = subjectLength;
    }

    public String getSubjectContent() {
        try {
            // GBK matches the encoding used by setSubjectContent; the platform default is used
            // only if the JVM lacks GBK.
            return new String(subjectContent, "GBK");
        } catch (UnsupportedEncodingException e) {
            return new String(subjectContent);
        }
    }

    /**
     * A null subject clears the bytes and returns at once, without changing subjectLength.
     */
    public void setSubjectContent(String subjectContent) throws Exception {

        if (subjectContent == null) {
            this.subjectContent = new byte[0];
            return;
        }

        this.subjectContent = subjectContent.getBytes("GBK");

        // The length is written as a short, so more than 32767 bytes is rejected.
        if (Short.MAX_VALUE < this.subjectContent.length) {
            throw new Exception("length error, > " + Short.MAX_VALUE);
        }

        this.subjectLength = (short) this.subjectContent.length;
    }

    public short getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(short messageContentType) {
        this.messageContentType = messageContentType;
    }

    public short getMessageFileSize() {
        return messageFileSize;
    }

    public void setMessageFileSize(short messageFileSize) {
        this.messageFileSize = messageFileSize;
    }

    public List<MMS_Individual> getDestMobile() {
        return destMobile;
    }

    /**
     * Flattens the recipients to their mobile strings, in list order; an empty list gives an empty
     * array.
     */
    public String[] getDestMobiles() {
        List<String> destMobile = new ArrayList<String>(0);

        for (MMS_Individual mms_indiv : this.destMobile) {
            destMobile.add(mms_indiv.getMobile());
        }
        return destMobile.toArray(new String[destMobile.size()]);
    }

    /**
     * Keeps destMobileCount equal to the new list's size; the list is stored as given, not copied.
     */
    public void setDestMobile(List<MMS_Individual> destMobile) {
        this.destMobile = destMobile;
        this.setDestMobileCount((short) this.getDestMobile().size());
    }

    public void addDestMobile(String mobile, String individualContents) throws Exception {
        MMS_Individual mi = new MMS_Individual(mobile, individualContents);
        this.getDestMobile().add(mi);
        this.setDestMobileCount((short) this.getDestMobile().size());
    }

    /**
     * Same as the two-argument form with empty individual content, as used for MESSAGEFORMAT_MMS.
     */
    public void addDestMobile(String mobile) throws Exception {
        MMS_Individual mi = new MMS_Individual(mobile, "");
        this.getDestMobile().add(mi);
        this.setDestMobileCount((short) this.getDestMobile().size());
    }

    public List<MMS_ResourceContent> getMessageContent() {
        return messageContent;
    }

    /**
     * Unlike the add methods, this does not update messageFileSize or messageLength.
     */
    public void setMessageContent(List<MMS_ResourceContent> messageContent) {
        this.messageContent = messageContent;
    }

    public void addMessageContent(String fileName, byte[] fileContent) throws Exception {
        MMS_ResourceContent mr = new MMS_ResourceContent(fileName, fileContent);
        // Checked before adding, so a resource that would push the total past 102400 bytes leaves
        // the list and length unchanged.
        if (this.getMessageLength() + mr.getFileContentLength() > maxLength) {
            throw new Exception("length error, > " + maxLength);
        }
        this.getMessageContent().add(mr);
        this.setMessageFileSize((short) this.getMessageContent().size());
        this.setMessageLength(this.getMessageLength() + mr.getFileContentLength());
    }

    /**
     * Reads the whole file into memory in 4096-byte chunks and stores it under the file's name
     * (without directory), applying the same size cap as addMessageContent.
     */
    public void addMessageContentFile(String filepath) throws Exception {
        File file = new File(filepath);
        FileInputStream read = null;
        ByteArrayOutputStream sb = new ByteArrayOutputStream();

        try {
            read = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int n = read.read(buf);
            for (; n != -1; n = read.read(buf)) {
                sb.write(buf, 0, n);
            }
        } finally {
            // The stream is closed even if a read fails.
            if (read != null)
                read.close();
        }

        MMS_ResourceContent mr = new MMS_ResourceContent(file.getName(), sb.toByteArray());
        if (this.getMessageLength() + mr.getFileContentLength() > maxLength) {
            throw new Exception("length error, > " + maxLength);
        }
        this.getMessageContent().add(mr);
        this.setMessageFileSize((short) this.getMessageContent().size());
        this.setMessageLength(this.getMessageLength() + mr.getFileContentLength());
    }

    /**
     * Sends a resource by reference: the ID serves as both name and content, and the list is
     * reduced to just this entry.
     */
    public void addMessageContentID(String fileName) throws Exception {
        MMS_ResourceContent mr = new MMS_ResourceContent(fileName, fileName.getBytes());
        this.getMessageContent().clear();
        this.getMessageContent().add(mr);
        this.setMessageFileSize((short) 1);
        this.setMessageLength(mr.getFileContentLength());
        if (this.getMessageLength() > maxLength) {
            throw new Exception("length error, > " + maxLength);
        }
    }

    /**
     * Round trip: builds an individual-format MMS with two recipients and two inline resources,
     * writes it to a buffer sized by getPackageLength(), flips the buffer and reads it into a new
     * object.
     */
    public static void main(String[] args) throws Exception {
        Standard_Submit_MMS ssm = new Standard_Submit_MMS();

        ssm.setSrcNumber("100");
        ssm.setMessagePriority((short) 2);
        ssm.setReportType(REPORTTYPE_NEED);
        ssm.setMessageFormat(MESSAGEFORMAT_INDIVIDUAL); // 多内容-多号码彩信
        ssm.setSrcSequenceId(System.currentTimeMillis());
        ssm.setSubjectContent("测试彩信");
        ssm.addDestMobile("13800000001", "挺好|很累|太累了");
        ssm.addDestMobile("13800000002", "挺好|很累|太累了");
        // 0:发送指定资源ID,1:发送真实资源文件
        ssm.setMessageContentType(MESSAGECONTENTTYPE_CONTENT);
        ssm.addMessageContent("smil.smil",
                "<smil><head><tittle>测试－GIF89</tittle></head><body><par dur=\"15s\"><text src=\"a.txt\" /></par></body></smil>"
                .getBytes());
        ssm.addMessageContent("a.txt", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes());

        System.out.println(ssm.toString());
        int length = ssm.getPackageLength();
        ByteBuffer buf = ByteBuffer.allocate(length);
        try {
            ssm.writePackage(buf);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // flip() moves the limit to the written end and the position to zero so that readPackage
        // starts at the header.
        buf.flip();
        Standard_Submit_MMS ssm2 = new Standard_Submit_MMS();
        ssm2.readPackage(buf);
        System.out.println(ssm2.toString());
    }

}
