package com.galmetec.protocol.standard12;

import com.galmetec.protocol.base.IPackage;

import java.nio.ByteBuffer;

/** Test helper: writes a packet as a caller does and hands back the bytes to read. */
public class Packets {

	/**
	 * Sized to getPackageLength, so writing more than declared overflows; flip leaves just the
	 * written bytes to read.
	 */
	public static ByteBuffer write(IPackage p) throws Exception {
		ByteBuffer buf = ByteBuffer.allocate(p.getPackageLength());
		p.writePackage(buf);
		buf.flip();
		return buf;
	}
}
