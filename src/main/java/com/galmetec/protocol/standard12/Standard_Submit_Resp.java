/*
 * Encodes and decodes a submit response that is only the Standard_Head header (20 bytes), with no
 * body fields.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

/**
 * @功能：短信提交响应报文
 */
public class Standard_Submit_Resp extends Standard_Head {

    private static final long serialVersionUID = 8491818113699366182L;

    public final static int PackageLength = 20;

    public Standard_Submit_Resp() {
        super(Submit_Resp);
    }

    /**
     * Copies the request's sequence ID so the response can be matched to its request.
     */
    public Standard_Submit_Resp(Standard_Head ss) {
        super(PackageLength, Submit_Resp, ss.getSequenceId());
    }

    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        return 0;
    }

    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        return 0;
    }

    public int getHeaderLength() {
        return HeaderLength;
    }

    public int getPackageLength() {
        return PackageLength;
    }

}
