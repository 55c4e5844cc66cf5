/*
 * Acknowledges a report with a header-only 20-byte package of type Report_Resp. Two constructors
 * copy a sequence id, either from the Standard_Report itself or from a raw value, so the reply
 * carries the id of the report it answers.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Report_Resp extends Standard_Head{
    private static final long serialVersionUID = 2108391175757942675L;
    public final static int PackageLength = 20;

    /**
     * Only the type is given here, with no length or sequence id.
     */
    public Standard_Report_Resp() {
        super(Report_Resp);
    }
    public Standard_Report_Resp(Standard_Report sr){
        super(Standard_Report_Resp.PackageLength, Report_Resp,sr.getSequenceId());
    }
    public Standard_Report_Resp(long sequenceId){
        super(Standard_Report_Resp.PackageLength, Report_Resp,sequenceId);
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
        // The package has no body, so its header length is the whole 20 bytes.
        return Standard_Report_Resp.PackageLength;
    }

    @Override
    public int getPackageLength() {
        return Standard_Report_Resp.PackageLength;
    }
    

}
