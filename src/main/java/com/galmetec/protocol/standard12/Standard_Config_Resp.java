/*
 * Defines the reply to a config packet, which is only the 20-byte head and has no body. The
 * constructor that takes a packet copies its sequence id, so the reply can be matched to the
 * request.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Config_Resp extends Standard_Head
{
    private static final long serialVersionUID = 8491818113699366182L;
    public static final int PackageLength = 20;

    public Standard_Config_Resp()
    {
        super(Config_Resp);
    }

    /**
     * Copies the request's sequence id into this reply.
     */
    public Standard_Config_Resp(Standard_Head ss) {
        super(PackageLength, Config_Resp, ss.getSequenceId());
    }

    public int readPackage(ByteBuffer inBuf)
            throws Exception
    {
        super.readPackage(inBuf);

        return 0;
    }

    public int writePackage(ByteBuffer outBuf)
            throws Exception
    {
        super.writePackage(outBuf);

        return 0;
    }

    /**
     * Returns 20 because the head is the whole packet.
     */
    public int getHeaderLength()
    {
        return PackageLength;
    }

    public int getPackageLength()
    {
        return PackageLength;
    }
}
