/*
 * Tests the shared helpers of Standard_Head: the 20-byte header round trip, hex conversion,
 * fixed-width string fields in a ByteBuffer, replacing and shortening strings, and formatting and
 * parsing dates.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Date;

import org.junit.Test;

public class HeadTest {

	@Test
	public void headerRoundTripsItsTwentyBytes() throws Exception {
		// The arguments are total length, command id, sequence id and command status; the negative
		// status -3 must survive the round trip.
		Standard_Head head = new Standard_Head(20, Standard_Head.Submit_Resp, 1234567890123L, -3);
		ByteBuffer buf = Packets.write(head);
		assertEquals(Standard_Head.HeaderLength, buf.remaining());

		Standard_Head read = new Standard_Head();
		read.readPackage(buf);
		assertEquals(20, read.getTotalLength());
		assertEquals(Standard_Head.Submit_Resp, read.getCmdId());
		assertEquals(1234567890123L, read.getSequenceId());
		assertEquals(-3, read.getCommandStatus());
	}

	@Test
	public void hexHelpersConvertBothWays() {
		byte[] bytes = { 0x05, 0x00, (byte) 0xAB, (byte) 0xff };
		assertEquals("0500ABFF", Standard_Head.bytesToHexString(bytes));
		// Hex output is upper case, and hexToByte accepts either case.
		assertArrayEquals(bytes, new Standard_Head().hexToByte("0500abFF"));
	}

	@Test
	public void fixedWidthStringsArePaddedTruncatedAndEndAtZero() {
		ByteBuffer buf = ByteBuffer.allocate(8);
		Standard_Head.str2ByteBuffer(buf, "abc", 4);
		Standard_Head.str2ByteBuffer(buf, "abcdef", 4);
		// Each call writes exactly four bytes: "abc" is padded with a zero, and "abcdef" is cut to
		// "abcd".
		assertArrayEquals(new byte[] { 'a', 'b', 'c', 0, 'a', 'b', 'c', 'd' }, buf.array());
		buf.flip();
		// Reading stops the string at the first zero but still consumes the full four-byte width,
		// so the second read starts at the next field.
		assertEquals("abc", Standard_Head.ByteBuffer2str(buf, 4));
		assertEquals("abcd", Standard_Head.ByteBuffer2str(buf, 4));
		// not enough bytes left: nothing is read
		assertNull(Standard_Head.ByteBuffer2str(buf, 1));
	}

	@Test
	public void stringHelpersReplaceAndShortenLongContent() {
		assertEquals("a b c", Standard_Head.replaceString("a'b'c", "'", " "));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 100; i++) {
			sb.append((char) ('a' + i % 26));
		}
		String s = sb.toString();
		assertEquals(s, Standard_Head.subString(s, 140));
		// With limit 140 the 100-character string is kept whole; with 141 it loses characters 60
		// to 89, which are replaced by "……".
		assertEquals(s.substring(0, 60) + "……" + s.substring(90), Standard_Head.subString(s, 141));
	}

	@Test
	public void dateHelpersFormatAndParseToTheSecond() {
		Standard_Head head = new Standard_Head();
		Date d = head.getDate("2026-03-04 05:06:07");
		// getDate parses, and formatDate writes by default, the pattern "yyyy-MM-dd HH:mm:ss".
		assertEquals("2026-03-04 05:06:07", Standard_Head.formatDate(d));
		assertEquals("0304050607", Standard_Head.formatDate(d, "MMddHHmmss"));
		// an unreadable date falls back to now
		long before = System.currentTimeMillis();
		assertTrue(head.getDate("not a date").getTime() >= before);
	}
}
