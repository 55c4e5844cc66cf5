/*
 * Encodes and decodes a submit response made of the Standard_Head header followed by one 8-byte
 * srcSequenceId, 28 bytes in all. readPackage and writePackage handle the header first and then
 * the long.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

/**
 * @功能 提交响应报文
 */
public class Standard_Submit_Response extends Standard_Head {

    private static final long serialVersionUID = -2620876363209119228L;

    /**
     * 20-byte header plus the 8-byte srcSequenceId.
     */
    public final static int PackageLength = 20 + 8;

    private long srcSequenceId;

    public Standard_Submit_Response() {
        super(PackageLength, Submit_Response); // 28 byte
    }

    /**
     * Reuses the request's sequence ID; srcSequenceId must still be set before writing.
     */
    public Standard_Submit_Response(Standard_Head ss) {
        super(PackageLength, Submit_Response, ss.getSequenceId());
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);

        // submitSeqNum
        this.setSrcSequenceId(inBuf.getLong());

        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // 按顺序写入ByteBuffer
        super.writePackage(outBuf);
        outBuf.putLong(this.getSrcSequenceId());
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("submitSeqNum = ").append(srcSequenceId);
        return sf.toString();
    }

    @Override
    public int getHeaderLength() {
        return HeaderLength;
    }

    @Override
    public int getPackageLength() {
        return PackageLength;
    }

    public long getSrcSequenceId() {
        return srcSequenceId;
    }

    public void setSrcSequenceId(long srcSequenceId) {
        this.srcSequenceId = srcSequenceId;
    }
}
