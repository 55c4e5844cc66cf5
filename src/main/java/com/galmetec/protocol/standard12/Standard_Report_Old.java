/*
 * Handles the shorter 53-byte report, which has the header, a 21-byte destination number, a 4-byte
 * state and an 8-byte error code, but no source sequence id or package number. It uses the same
 * Report type code as Standard_Report, so the type code alone does not tell the two apart; their
 * lengths do.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Report_Old extends Standard_Head{
    private static final long serialVersionUID = 1L;
    /**
     * The body is 21 + 4 + 8 = 33 bytes, which leaves 20 for the header.
     */
    public final static int PackageLength = 53;
    private String destMobile;
    private int state;
    private String errorCode;

    public Standard_Report_Old() {
        super(Standard_Report_Old.PackageLength,Report);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        // Reading stops after the error code, so any bytes after the 53rd stay unread in the
        // buffer.
        super.readPackage(inBuf);
        setDestMobile(ByteBuffer2str(inBuf, 21));
        setState(inBuf.getInt());
        setErrorCode(ByteBuffer2str(inBuf, 8));
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // The length is set before the header is written, so the header carries 53.
        super.setTotalLength(Standard_Report_Old.PackageLength);
        super.writePackage(outBuf);
        str2ByteBuffer(outBuf,getDestMobile(), 21);
        outBuf.putInt(getState());
        str2ByteBuffer(outBuf,getErrorCode(), 8);
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("destmobile = ").append(this.getDestMobile()).append(" ");
        sf.append("Stat = ").append(this.getState()).append(" ");
        sf.append("ErrorCode = ").append(this.getErrorCode()).append(" ");
        return sf.toString();
    }

    /**
     * The row has two leading tabs, then the sequence id, number, state and error code, with no
     * trailing tab.
     */
    public String toDataString() {
        StringBuffer sf = new StringBuffer();
        sf.append("\t\t");
        sf.append(super.getSequenceId()).append("\t");
        sf.append(this.getDestMobile()).append("\t");
        sf.append(this.getState()).append("\t");
        sf.append(this.getErrorCode());
        return sf.toString();
    }

    @Override
    public int getHeaderLength() {
        return HeaderLength;
    }

    @Override
    public int getPackageLength() {
        return Standard_Report_Old.PackageLength;
    }
    
    /**
     * Stores an empty string in place of null, so writePackage never passes null.
     */
    public String getErrorCode() {
        if(errorCode==null){
            this.errorCode = "";
        }
        return errorCode;
    }

    public String getDestMobile() {
        if(destMobile==null){
            this.destMobile = "";
        }
        return destMobile;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDestMobile(String destMobile) {
        this.destMobile = destMobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
