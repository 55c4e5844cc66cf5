/*
 * Round-trips the plain submit and its two kinds of answer, and checks how recipients are set and
 * how content is encoded for each format. It also checks that a header length that disagrees with
 * the body is refused as a structure error.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SubmitTest {

	/**
	 * Writes the submit and reads it into a new instance, so each check sees only what survived
	 * the bytes.
	 */
	private static Standard_Submit readBack(Standard_Submit ss) throws Exception {
		Standard_Submit read = new Standard_Submit();
		read.readPackage(Packets.write(ss));
		return read;
	}

	@Test
	public void submitRoundTripsEveryField() throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setSequenceId(88L);
		ss.setSrcNumber("1065");
		ss.setMessagePriority((short) 2);
		ss.setReportType((short) 1);
		ss.setLinkID("link");
		ss.setSrcSequenceId(99L);
		ss.setChannelID(3);
		ss.setSendGroupID(4);
		ss.setProductID(5);
		ss.setMessageType(Standard_Submit.MessageType_Normal);
		ss.setReserve("备注");
		ss.setDestMobile(new String[] { "13800000001", "13800000002" });
		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		ss.setContentString("你好abc");
		ByteBuffer buf = Packets.write(ss);
		// 113 fixed bytes, 7 for "你好abc" in GBK (2 + 2 + 3), and 21 per mobile.
		assertEquals(113 + 7 + 2 * 21, buf.remaining());

		Standard_Submit read = new Standard_Submit();
		read.readPackage(buf);
		assertEquals(Standard_Head.Submit, read.getCmdId());
		assertEquals(88L, read.getSequenceId());
		assertEquals("1065", read.getSrcNumber());
		assertEquals(2, read.getMessagePriority());
		assertEquals(1, read.getReportType());
		assertEquals("link", read.getLinkID());
		assertEquals(99L, read.getSrcSequenceId());
		assertEquals(3, read.getChannelID());
		assertEquals(4, read.getSendGroupID());
		assertEquals(5, read.getProductID());
		assertEquals(Standard_Submit.MessageType_Normal, read.getMessageType());
		// the reserve is written as GBK
		assertEquals("备注", read.getReserve());
		assertEquals("13800000001,13800000002", read.getDestMobileAll());
		// 15 is the GBK format set above.
		assertEquals(15, read.getMessageFormat());
		assertEquals(7, read.getMessageLength());
		assertEquals("你好abc", read.getContentString());

		Standard_Submit_Resp resp = new Standard_Submit_Resp();
		resp.readPackage(Packets.write(new Standard_Submit_Resp(read)));
		assertEquals(Standard_Head.Submit_Resp, resp.getCmdId());
		assertEquals(88L, resp.getSequenceId());

		// Unlike Submit_Resp, the Submit_Response also carries the source sequence id. It is set
		// by hand here and read back as 99.
		Standard_Submit_Response response = new Standard_Submit_Response(read);
		response.setSrcSequenceId(99L);
		Standard_Submit_Response readResponse = new Standard_Submit_Response();
		readResponse.readPackage(Packets.write(response));
		assertEquals(Standard_Head.Submit_Response, readResponse.getCmdId());
		assertEquals(88L, readResponse.getSequenceId());
		assertEquals(99L, readResponse.getSrcSequenceId());
	}

	@Test
	public void mobilesAreSetFromACommaListOrOne() throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setDestMobile("13800000001,13800000002,13800000003");
		assertEquals(3, ss.getDestMobileCount());
		// With ';' as the separator the list still reads back joined by commas.
		ss.setDestMobile("13800000004;13800000005", ";");
		assertEquals("13800000004,13800000005", readBack(ss).getDestMobileAll());

		// Replaces the earlier list, so only one mobile is read back.
		ss.setDestMobileOne("13800000009");
		Standard_Submit read = readBack(ss);
		assertEquals(1, read.getDestMobileCount());
		assertEquals("13800000009", read.getDestMobileOne());
	}

	@Test
	public void contentIsEncodedByItsFormat() throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_UCS2);
		ss.setContentString("中文abc");
		// UCS-2 without a byte-order mark: two bytes a character
		assertEquals(10, ss.getMessageLength());
		// Big-endian code units: 中 is 4E2D, 文 is 6587, and each ASCII letter gets a leading 00.
		assertEquals("4E2D6587006100620063", Standard_Head.bytesToHexString(ss.getMessageContent()));
		assertEquals("中文abc", readBack(ss).getContentString());

		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_LONGSMS);
		ss.setContentString("长");
		// The long-SMS format stays 32 and also encodes two bytes a character, so "长" becomes
		// 957F.
		assertEquals(32, ss.getMessageFormat());
		assertEquals("957F", Standard_Head.bytesToHexString(ss.getMessageContent()));

		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_BINARY);
		ss.setMessageContent(new byte[] { 'b', 'i', 'n' });
		// Binary content reads back as text.
		assertEquals("bin", readBack(ss).getContentString());

		ss.setMessageFormat((short) 99);
		ss.setMessageContent(new byte[] { 0x01, (byte) 0xFE });
		// A format the code does not know reads back as upper-case hex, so bytes 0x01 and 0xFE
		// give "01FE".
		assertEquals("01FE", readBack(ss).getContentString());
	}

	@Test
	public void headerLengthThatDisagreesWithTheBodyIsAStructureError() throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setDestMobile("13800000001");
		ss.setContentString("abc");
		ByteBuffer buf = Packets.write(ss);
		// Raising the total length in the first four bytes by one makes it disagree with the body,
		// and the read throws with message "ERR_MESSAGE_STRUCTURE".
		buf.putInt(0, buf.getInt(0) + 1);
		try {
			new Standard_Submit().readPackage(buf);
			fail();
		} catch (Exception e) {
			assertEquals("ERR_MESSAGE_STRUCTURE", e.getMessage());
		}
	}
}
