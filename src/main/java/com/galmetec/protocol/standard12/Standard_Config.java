/*
 * Defines the config request packet: the common head, then a 4-byte source client id, a 4-byte
 * config length and the config text. readPackage and writePackage move these fields through a
 * ByteBuffer in that order. The two setConfig methods keep configLength and the head's total
 * length in step with the text, so getPackageLength and writePackage size the packet from the same
 * value.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Config extends Standard_Head

{
    private static final long serialVersionUID = -8716667590932542606L;
    /**
     * Fixed part of the packet with a 20-byte head: 20 + 4 (client id) + 4 (config length) = 28;
     * the config text adds to this.
     */
    public static final int PackageLength = 28;
    private int srcClientID = 0;
    private int configLength = 0;
    private String config = "";

    /**
     * Starts with empty config text, so the total length is just the fixed 28.
     */
    public Standard_Config()
    {
        super.setCommandID(Config);
        super.setTotalLength(PackageLength);
    }

    public int readPackage(ByteBuffer inBuf)
        throws Exception
    {
        super.readPackage(inBuf);
        setSrcClientID(inBuf.getInt());
        setConfigLength(inBuf.getInt());
        // Rejects a negative length, or one longer than the bytes left in the buffer, before the
        // text is read.
        if (getConfigLength() < 0 || getConfigLength() > inBuf.remaining()) {
            throw new Exception("invalid config length: " + getConfigLength());
        }
        setConfig(ByteBuffer2str(inBuf, getConfigLength()));

        return 0;
    }

    public int writePackage(ByteBuffer outBuf)
        throws Exception
    {
        // Recomputes the total length from the current configLength, so the head that is written
        // matches the bytes that follow it.
        super.setTotalLength(PackageLength + getConfigLength());
        super.writePackage(outBuf);
        outBuf.putInt(getSrcClientID());
        outBuf.putInt(getConfigLength());
        str2ByteBuffer(outBuf, getConfig(), getConfigLength());

        return 0;
    }

    public int getPackageLength()
    {
        return PackageLength + this.configLength;
    }

    public String toString()
    {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("SrcClientID = ").append(getSrcClientID()).append(" ");
        sf.append("ConfigLength = ").append(getConfigLength()).append(" ");
        sf.append("Config = ").append(getConfig()).append(" ");

        return sf.toString();
    }

    public int getConfigLength()
    {
        return this.configLength;
    }

    public void setConfigLength(int configLength)
    {
        this.configLength = configLength;
    }

    public String getConfig()
    {
        return this.config;
    }

    /**
     * A null config is ignored and the previous text and length stay in place.
     */
    public void setConfig(String config)
    {
        if (config != null) {
            this.config = config;
            this.configLength = config.length();
            setTotalLength(PackageLength + this.configLength);
        }
    }

    /**
     * Appends key=value to the text, with a leading "|" only when text is already present.
     * Example: "" becomes "a=1" (length +3), then "a=1|b=2" (+4). A null key does nothing.
     */
    public void setConfig(String key, String value) {
        if (key == null) return;

        String s = "";
        if ((this.config != null) && (this.config.length() > 0)) {
            s = s + "|";
        }

        s = s + key + "=" + value;
        this.config += s;
        this.configLength += s.length();
        setTotalLength(getTotalLength() + s.length());
    }

    public int getSrcClientID()
    {
        return this.srcClientID;
    }

    public void setSrcClientID(int srcClientID)
    {
        this.srcClientID = srcClientID;
    }
}
