/*
 * Reads and writes one fixed 63-byte report: the Standard_Head fields, then a destination number,
 * a state, an error code, a source sequence id and a package number. readPackage and writePackage
 * must handle the fields in the same order and widths, because nothing in the buffer marks where
 * one field ends. The getters turn null strings into empty ones, so writing and both text forms
 * never meet a null.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Report extends Standard_Head{
    private static final long serialVersionUID = 2736943449070994666L;
    /**
     * The body takes 21 + 4 + 8 + 8 + 2 = 43 bytes, which leaves 20 of the 63 for the header;
     * change this if any field width changes.
     */
    public final static int PackageLength = 63;
    private String destMobile;
    private int state;
    private String errorCode;
    private long srcSequenceId;
    private short pkNumber;

    public Standard_Report() {
        super(Standard_Report.PackageLength,Report);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        // The header is read first so that the buffer position sits on the first body byte.
        super.readPackage(inBuf);
        setDestMobile(ByteBuffer2str(inBuf, 21));
        setState(inBuf.getInt());
        setErrorCode(ByteBuffer2str(inBuf, 8));
        setSrcSequenceId(inBuf.getLong());
        setPkNumber(inBuf.getShort());
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // The length is set before the header is written, so the header always carries 63 even if
        // it was changed after construction.
        super.setTotalLength(Standard_Report.PackageLength);
        super.writePackage(outBuf);
        // Both strings are written at the same fixed widths that readPackage reads: 21 bytes and 8
        // bytes.
        str2ByteBuffer(outBuf,getDestMobile(), 21);
        outBuf.putInt(getState());
        str2ByteBuffer(outBuf,getErrorCode(), 8);
        outBuf.putLong(getSrcSequenceId());
        outBuf.putShort(getPkNumber());
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("destmobile = ").append(this.getDestMobile()).append(" ");
        sf.append("Stat = ").append(this.getState()).append(" ");
        sf.append("ErrorCode = ").append(this.getErrorCode()).append(" ");
        sf.append("SrcSequenceId = ").append(this.getSrcSequenceId()).append(" ");
        sf.append("PkNumber = ").append(this.getPkNumber()).append(" ");
        return sf.toString();
    }

    /**
     * Builds a tab-separated row with two leading tabs, the header sequence id and then the five
     * body fields, with no trailing tab.
     */
    public String toDataString() {
        StringBuffer sf = new StringBuffer();
        sf.append("\t\t");
        sf.append(super.getSequenceId()).append("\t");
        sf.append(this.getDestMobile()).append("\t");
        sf.append(this.getState()).append("\t");
        sf.append(this.getErrorCode()).append("\t");
        sf.append(this.getSrcSequenceId()).append("\t");
        sf.append(this.getPkNumber());
        return sf.toString();
    }

    @Override
    public int getHeaderLength() {
        return HeaderLength;
    }

    @Override
    public int getPackageLength() {
        return Standard_Report.PackageLength;
    }
    
    /**
     * Stores an empty string in place of null, so later calls and writePackage also see the empty
     * value.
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

    public long getSrcSequenceId() {
        return srcSequenceId;
    }

    public void setSrcSequenceId(long srcSequenceId) {
        this.srcSequenceId = srcSequenceId;
    }

    public short getPkNumber() {
        return pkNumber;
    }

    public void setPkNumber(short pkNumber) {
        this.pkNumber = pkNumber;
    }

}
