/*
 * Tests the Comm submit in three roles: converted from and back to a standard submit, written and
 * read in its own layout, and read from a standard submit's bytes. It is also built from an inner
 * submit and an MMS submit. Other cases cover content decoding for each message format and header,
 * the tab-separated data lines, and readdressing to a single mobile. The message id cases cover
 * making the id, stepping its five-digit counter per part or per mobile, and cloning.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class CommSubmitTest {

	/**
	 * Fills each standard field with a distinct value the Comm conversions are checked against;
	 * the command status 1001 is where the Comm client id comes from, and the two comma-separated
	 * mobiles give a count of 2.
	 */
	private static Standard_Submit standardSubmit() {
		Standard_Submit ss = new Standard_Submit();
		ss.setSequenceId(81L);
		ss.setCommandStatus(1001);
		ss.setSrcNumber("1065");
		ss.setMessagePriority((short) 2);
		ss.setReportType((short) 1);
		ss.setLinkID("link");
		ss.setSrcSequenceId(82L);
		ss.setChannelID(3);
		ss.setSendGroupID(4);
		ss.setProductID(5);
		ss.setMessageType(Standard_Submit.MessageType_Once);
		ss.setReserve("r");
		ss.setDestMobile("13800000001,13800000002");
		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		ss.setContentString("下行");
		return ss;
	}

	/**
	 * Writes the Comm submit with Packets.write and parses it into a new object, so assertions see
	 * only what survived the wire.
	 */
	private static Standard_Comm_Submit readBack(Standard_Comm_Submit csb) throws Exception {
		Standard_Comm_Submit read = new Standard_Comm_Submit();
		read.readPackage(Packets.write(csb));
		return read;
	}

	/**
	 * Puts the bytes of a hex header in front of a content tail, giving the header-prefixed
	 * content the decoding checks need; hexToByte is an instance method, hence the throwaway
	 * Standard_Head.
	 */
	private static byte[] concat(String hex, byte[] tail) {
		byte[] head = new Standard_Head().hexToByte(hex);
		byte[] all = new byte[head.length + tail.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(tail, 0, all, head.length, tail.length);
		return all;
	}

	@Test
	public void commSubmitConvertsFromAndBackToTheStandardSubmit() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit(standardSubmit());
		// the client id travels in the standard submit's command status
		assertEquals(1001, csb.getSrcClientID());
		csb.setMessageID("mid");
		csb.setServiceCode("svc");
		csb.setFeeValue((short) 10);

		Standard_Comm_Submit read = readBack(csb);
		assertEquals(Standard_Head.Comm_Submit, read.getCmdId());
		assertEquals(1001, read.getSrcClientID());
		assertEquals("mid", read.getMessageID());
		assertEquals("svc", read.getServiceCode());
		assertEquals(10, read.getFeeValue());

		// The Standard_Submit constructor must restore every standard field from the read Comm
		// submit, with the mobiles joined again by commas.
		Standard_Submit back = new Standard_Submit(read);
		assertEquals(81L, back.getSequenceId());
		assertEquals("1065", back.getSrcNumber());
		assertEquals(2, back.getMessagePriority());
		assertEquals(1, back.getReportType());
		assertEquals("link", back.getLinkID());
		assertEquals(82L, back.getSrcSequenceId());
		assertEquals(3, back.getChannelID());
		assertEquals(4, back.getSendGroupID());
		assertEquals(5, back.getProductID());
		assertEquals(Standard_Submit.MessageType_Once, back.getMessageType());
		assertEquals("r", back.getReserve());
		assertEquals("13800000001,13800000002", back.getDestMobileAll());
		assertEquals("下行", back.getContentString());
		// A second wire trip of the converted standard submit checks that the content still
		// decodes after its own encoding.
		Standard_Submit wire = new Standard_Submit();
		wire.readPackage(Packets.write(back));
		assertEquals("下行", wire.getContentString());
	}

	@Test
	public void commSubmitDeclaresTheBytesItWrites() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit(standardSubmit());
		// The 36-character message id must read back whole.
		csb.setMessageID("123456789012345678901234567890123456");
		csb.setContentString("0123456789");
		ByteBuffer buf = Packets.write(csb);
		// 281 + 10 + 2 * 21: ten bytes for the ASCII digits under the default GBK, and 2 * 21
		// going with the two destination mobiles; the sum must match the declared length and the
		// int at index 0.
		assertEquals(281 + 10 + 2 * 21, buf.remaining());
		assertEquals(buf.remaining(), csb.getPackageLength());
		assertEquals(buf.remaining(), buf.getInt(0));

		Standard_Comm_Submit read = new Standard_Comm_Submit();
		read.readPackage(buf);
		assertEquals("123456789012345678901234567890123456", read.getMessageID());
		assertEquals("13800000001,13800000002", read.getDestMobileAll());
		assertEquals("0123456789", read.getContentString());
		assertEquals("r", read.getReserve1());
	}

	@Test
	public void commSubmitReadsAStandardSubmitsBytes() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit();
		// readPackage_Stand parses bytes in the standard submit layout, yet the object then
		// reports the Comm_Submit command id and a total length equal to what its own layout would
		// write.
		csb.readPackage_Stand(Packets.write(standardSubmit()));
		assertEquals(Standard_Head.Comm_Submit, csb.getCmdId());
		assertEquals(csb.getPackageLength(), csb.getTotalLength());
		assertEquals("1065", csb.getSrcNumber());
		assertEquals(82L, csb.getSrcSequenceId());
		assertEquals(5, csb.getProductID());
		assertEquals("13800000001,13800000002", csb.getDestMobileAll());
		assertEquals("下行", csb.getContentString());
	}

	@Test
	public void commSubmitIsBuiltFromAnInnerSubmitAndAnMmsSubmit() throws Exception {
		Standard_Inner_Submit sis = new Standard_Inner_Submit();
		sis.setSequenceId(91L);
		sis.setSrcClientID(1001);
		sis.setDesClientID(2002);
		sis.setCountyID((short) 5);
		sis.setServiceCodeID(9);
		sis.setPkTotal((short) 3);
		sis.setPkNumber((short) 2);
		sis.setDestMobile("13800000001");
		sis.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		sis.setContentString("内部");
		// Built from an inner submit, the Comm submit must carry the client ids, county, service
		// code id and part numbers across the wire.
		Standard_Comm_Submit read = readBack(new Standard_Comm_Submit(sis));
		assertEquals(91L, read.getSequenceId());
		assertEquals(1001, read.getSrcClientID());
		assertEquals(2002, read.getDesClientID());
		assertEquals(5, read.getCountyID());
		assertEquals(9, read.getServiceCodeID());
		assertEquals(3, read.getPkTotal());
		assertEquals(2, read.getPkNumber());
		assertEquals("13800000001", read.getDestMobileAll());
		assertEquals("内部", read.getContentString());

		Standard_Submit_MMS mms = new Standard_Submit_MMS();
		mms.setSrcNumber("1066");
		mms.addDestMobile("13800000003");
		mms.addMessageContentID("res-1");
		// From the MMS submit, the source number and the one added mobile carry over.
		read = readBack(new Standard_Comm_Submit(mms));
		assertEquals("1066", read.getSrcNumber());
		assertEquals("13800000003", read.getDestMobileAll());
		// the first resource's file name stands as the content
		assertEquals("res-1", new String(read.getMessageContent()));
	}

	@Test
	public void contentIsDecodedByFormatAndLongSmsOrPushHeader() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit();
		csb.setContentString("国标");
		// With no format set, setContentString uses format 15 (GBK), and "国标" becomes four bytes.
		assertEquals(15, csb.getMessageFormat());
		assertEquals("B9FAB1EA", Standard_Head.bytesToHexString(csb.getMessageContent()));

		csb.setMessageFormat(Standard_Head.MESSAGEFORMAT_UCS2);
		csb.setContentString("中文");
		assertEquals("4E2D6587", Standard_Head.bytesToHexString(csb.getMessageContent()));
		// UCS2 content written and read back decodes to the same text.
		assertEquals("中文", readBack(csb).getContentString());

		byte[] ucs2 = "长短信".getBytes("UTF-16BE");
		csb.setMessageFormat(Standard_Head.MESSAGEFORMAT_LONGSMS);
		// Under the long-SMS format, content with a six-byte header in front, with a seven-byte
		// header, or with none all decodes to the same UCS2 text, so the header is dropped before
		// decoding.
		csb.setMessageContent(concat("0500030A0201", ucs2));
		assertEquals("长短信", csb.getContentString());
		csb.setMessageContent(concat("0608040A0B0201", ucs2));
		assertEquals("长短信", csb.getContentString());
		csb.setMessageContent(ucs2);
		assertEquals("长短信", csb.getContentString());

		csb.setMessageFormat(Standard_Head.MESSAGEFORMAT_WAPPUSH);
		// push header, "wap.cn", 000103, "Hi", 000101
		csb.setMessageContent(csb.hexToByte("0605040B8423F0DC0601AE02056A0045C60C03" + "7761702E636E" + "000103" + "4869" + "000101"));
		// The readable text pieces of the push body are joined with nothing in between.
		assertEquals("wap.cnHi", csb.getContentString());
		// Push-format content without the push header is decoded as GBK.
		csb.setMessageContent("推送".getBytes("GBK"));
		assertEquals("推送", csb.getContentString());

		// a format that has no rule of its own is read as GBK
		csb.setMessageFormat((short) 99);
		assertEquals("推送", csb.getContentString());
	}

	@Test
	public void dataLineReadsBackIntoANewSubmit() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit(standardSubmit());
		csb.setDesClientID(2002);
		csb.setSendCount((short) 2);
		csb.setOperatorID((short) 1);
		csb.setProvinceID((short) 2);
		csb.setCityID((short) 3);
		csb.setCountyID((short) 4);
		csb.setServiceCode("svc");
		csb.setFeeType(Standard_Comm_Submit.FeeType_Normal);
		csb.setFeeValue((short) 10);
		csb.setPkTotal((short) 3);
		csb.setPkNumber((short) 2);
		csb.setSrcSendTime(1700000001000L);
		csb.setMessageID("12102259590001200007");
		csb.setResponseStatus(0);
		csb.setResponsRecvTime(1700000002000L);
		csb.setReportRecvTime(1700000003000L);
		csb.setReportErrorCode("DELIVRD");
		csb.setReportState(2);
		csb.setReserve2("r2");
		csb.setSrcEndTime(1700000004000L);
		csb.setMoSequenceId(83L);
		csb.setServiceCodeID(9);

		Standard_Comm_Submit read = new Standard_Comm_Submit();
		// toDataStr writes one line for the whole submit, and fromDataStr fills the object it is
		// called on and returns it.
		assertSame(read, read.fromDataStr(csb.toDataStr()));
		assertEquals(81L, read.getSequenceId());
		assertEquals(1001, read.getSrcClientID());
		assertEquals(2002, read.getDesClientID());
		assertEquals(2, read.getSendCount());
		assertEquals("1065", read.getSrcNumber());
		assertEquals(2, read.getMessagePriority());
		assertEquals(1, read.getReportType());
		assertEquals("13800000001,13800000002", read.getDestMobileAll());
		// The mobile count comes back as 2, one per comma-separated mobile.
		assertEquals(2, read.getDestMobileCount());
		assertEquals(15, read.getMessageFormat());
		assertEquals("下行", read.getContentString());
		assertEquals("link", read.getLinkID());
		assertEquals(1, read.getOperatorID());
		assertEquals(2, read.getProvinceID());
		assertEquals(3, read.getCityID());
		assertEquals(4, read.getCountyID());
		assertEquals(3, read.getChannelID());
		assertEquals(4, read.getSendGroupID());
		assertEquals(5, read.getProductID());
		assertEquals("svc", read.getServiceCode());
		assertEquals(Standard_Submit.MessageType_Once, read.getMessageType());
		assertEquals(Standard_Comm_Submit.FeeType_Normal, read.getFeeType());
		assertEquals(10, read.getFeeValue());
		assertEquals(3, read.getPkTotal());
		assertEquals(2, read.getPkNumber());
		assertEquals(82L, read.getSrcSequenceId());
		assertEquals("12102259590001200007", read.getMessageID());
		assertEquals(0, read.getResponseStatus());
		assertEquals("DELIVRD", read.getReportErrorCode());
		assertEquals(2, read.getReportState());
		assertEquals("r", read.getReserve1());
		assertEquals("r2", read.getReserve2());
		assertEquals(83L, read.getMoSequenceId());
		assertEquals(9, read.getServiceCodeID());
		// Receive and send times are compared in whole seconds; the four explicit millisecond
		// times below must match exactly.
		assertEquals(csb.getReceiveTime() / 1000, read.getReceiveTime() / 1000);
		assertEquals(csb.getSendTime() / 1000, read.getSendTime() / 1000);
		assertEquals(1700000001000L, read.getSrcSendTime());
		assertEquals(1700000002000L, read.getResponsRecvTime());
		assertEquals(1700000003000L, read.getReportRecvTime());
		assertEquals(1700000004000L, read.getSrcEndTime());

		// a line per mobile, with the report receive time in milliseconds only, reads as before
		Standard_Comm_Submit one = new Standard_Comm_Submit();
		// Index 1 of toDataString is the second mobile's line, so it holds only "13800000002".
		one.fromDataStr(csb.toDataString()[1]);
		assertEquals("13800000002", one.getDestMobileAll());
		assertEquals("DELIVRD", one.getReportErrorCode());
		assertEquals(0, one.getResponseStatus());
		assertEquals(2, one.getReportState());
		assertEquals("r2", one.getReserve2());
		assertEquals(1700000004000L, one.getSrcEndTime());
		assertEquals(9, one.getServiceCodeID());
	}

	@Test
	public void commSubmitReaddressedToOneMobileWritesThatMobile() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit(standardSubmit());
		// Readdressing replaces both mobiles with the single one given.
		csb.setDestMobileOne("13800000009");
		Standard_Comm_Submit read = readBack(csb);
		assertEquals(1, read.getDestMobileCount());
		assertEquals("13800000009", read.getDestMobileAll());
	}

	@Test
	public void messageIdsAreMadeCountedOnAndCopiedPerMobile() throws Exception {
		Standard_Comm_Submit csb = new Standard_Comm_Submit(standardSubmit());
		csb.setDesClientID(12);
		// With desClientID 12 and the time "1210225959", the id has 20 characters: the time, the
		// client id zero-padded to "00012", then five more characters that must parse as an int.
		String id = csb.getMessageId("1210225959");
		assertEquals(20, id.length());
		assertTrue(id, id.startsWith("121022595900012"));
		Integer.parseInt(id.substring(15));

		csb.setMessageID("121022595900012" + "65534");
		// getMessageID(n) adds n to the last five digits modulo 65535: 65534 + 2 = 65536, which
		// wraps to 1 and is written as 00001.
		assertEquals("121022595900012" + "00001", csb.getMessageID(2));
		// The per-mobile copy with index 1 takes the id stepped once: 65534 + 1 = 65535 wraps to
		// 00000; after the wire trip it holds just that mobile and the content.
		Standard_Comm_Submit copy = new Standard_Comm_Submit(csb, "13800000002", 1);
		assertEquals("121022595900012" + "00000", copy.getMessageID());
		Standard_Comm_Submit read = readBack(copy);
		assertEquals(1, read.getDestMobileCount());
		assertEquals("13800000002", read.getDestMobileOne());
		assertEquals("下行", read.getContentString());

		csb.setMessageID("1210225959000");
		// A 13-character id is returned unchanged.
		assertEquals("1210225959000", csb.getMessageID(2));
		csb.setCommandStatus(Standard_Head.EmppResp);
		csb.setMessageID("999");
		// With the command status set to EmppResp, the whole id is counted on as a number: 999 + 2
		// = 1001.
		assertEquals("1001", csb.getMessageID(2));

		// cloned gives a separate object that is equal by toString; changing the clone's source
		// number leaves the original's "1065" in place.
		Standard_Comm_Submit clone = csb.cloned();
		assertNotSame(csb, clone);
		assertEquals(csb.toString(), clone.toString());
		clone.setSrcNumber("other");
		assertEquals("1065", csb.getSrcNumber());
	}
}
