/*
 * Carries a 4-byte state back for a submitted message, as a 24-byte package made of the header and
 * one int. When built from a Standard_Inner_Submit it copies that submit's sequence id, so the
 * response can be matched to the submit. readPackage and writePackage both place the int directly
 * after the header.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Response extends Standard_Head{  
    private static final long serialVersionUID = 8456682210160861726L;
    /**
     * This is 20 header bytes plus the 4-byte state.
     */
    public final static int PackageLength = 24;
    private int state;

    public Standard_Response(Standard_Inner_Submit ss) {
        super(Standard_Response.PackageLength,Response);
        setSequenceId(ss.getSequenceId());
    }
    public Standard_Response() {
        super(Standard_Response.PackageLength,Response);
    }
  
    public void setState(int stat) {
        this.state = stat;
    }
    public int getState() {
        return state;
    }
    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        setState(inBuf.getInt());
        
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // The length is set before the header is written, so the header always carries 24.
        super.setTotalLength(Standard_Response.PackageLength);
        super.writePackage(outBuf);
        outBuf.putInt(getState());
        return 0;
    }
    
    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("Stat = ").append(this.getState()).append(" ");
      
        return sf.toString();
    }

    /**
     * The row has two tabs, then the sequence id, a tab and the state.
     */
    public String toDataString() {
        StringBuffer sf = new StringBuffer();        
        sf.append("\t\t");
        sf.append(super.getSequenceId()).append("\t");
        sf.append(this.getState());
        return sf.toString();
    }

    @Override
    public int getHeaderLength() {
        return HeaderLength;
    }

    @Override
    public int getPackageLength() {
        return Standard_Response.PackageLength;
    }
}
