/*
 * Acknowledges a response with a header-only 20-byte package of type Response_Resp. Its two
 * constructors that take an argument copy the sequence id from the Standard_Response or
 * Standard_Inner_Response being answered. readPackage and writePackage only pass through to the
 * header.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Response_Resp extends Standard_Head{
    private static final long serialVersionUID = 5524508048058253497L;
    public final static int PackageLength = 20;

    /**
     * Only the type is set here, with no length or sequence id.
     */
    public Standard_Response_Resp() {
        super(Response_Resp);
    }
    public Standard_Response_Resp(Standard_Response sr){
        super(Standard_Response_Resp.PackageLength, Response_Resp,sr.getSequenceId());
    }
    public Standard_Response_Resp(Standard_Inner_Response sr) {
        super(Standard_Response_Resp.PackageLength,Response_Resp,sr.getSequenceId());
    }
    
    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        return 0;
    }

    @Override
    public int getHeaderLength() {
        // The package has no body, so the header is the whole 20 bytes.
        return Standard_Response_Resp.PackageLength;
    }

    @Override
    public int getPackageLength() {
        return Standard_Response_Resp.PackageLength;
    }
}
