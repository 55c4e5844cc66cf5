/*
 * Tests the Inner submit, deliver, report and response packets. Submits are checked reading a
 * standard submit's bytes, in their own wire round trip, in per-mobile and per-content copies, and
 * in their tab-separated data lines. The deliver and report are checked converting to and from the
 * standard forms. The response is checked answering a submit and stepping its message id per part.
 * Several cases share the innerSubmit fixture, which has two mobiles and four bytes of GBK
 * content.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class InnerTest {

	/**
	 * Sets each field to a distinct value so a field read back from the wrong slot shows up; the
	 * fixture is part 2 of 3, sent to two mobiles.
	 */
	private static Standard_Inner_Submit innerSubmit() {
		Standard_Inner_Submit sis = new Standard_Inner_Submit();
		sis.setSequenceId(51L);
		sis.setSrcClientID(1001);
		sis.setDesClientID(2002);
		sis.setSendCount((short) 1);
		sis.setSrcNumber("1065");
		sis.setLinkID("link");
		sis.setSrcSequenceId(52L);
		sis.setOperatorID((short) 1);
		sis.setGatewayID((short) 2);
		sis.setProvinceID((short) 3);
		sis.setCityID((short) 4);
		sis.setCountyID((short) 5);
		sis.setChannelID(6);
		sis.setSendGroupID(7);
		sis.setProductID(8);
		sis.setServiceCodeID(9);
		sis.setServiceCode("svc");
		sis.setFeeType(Standard_Inner_Submit.FeeType_Once);
		sis.setFeeValue((short) 10);
		sis.setPkTotal((short) 3);
		sis.setPkNumber((short) 2);
		sis.setReserve("r");
		sis.setDestMobile("13800000001,13800000002");
		sis.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		sis.setContentString("内容");
		return sis;
	}

	@Test
	public void innerSubmitReadsAStandardSubmitAndRoundTripsItsOwnLayout() throws Exception {
		Standard_Submit ss = new Standard_Submit();
		ss.setSequenceId(51L);
		ss.setSrcNumber("1065");
		ss.setSrcSequenceId(52L);
		ss.setChannelID(6);
		ss.setReserve("r");
		ss.setDestMobile("13800000001,13800000002");
		ss.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		ss.setContentString("内容");
		Standard_Inner_Submit stand = new Standard_Inner_Submit();
		// After reading a standard submit's bytes, the object holds the Inner_Submit command id
		// and the total length of its own layout, the same length that writing the full fixture
		// yields below.
		stand.readPackage_Stand(Packets.write(ss));
		assertEquals(Standard_Head.Inner_Submit, stand.getCmdId());
		// 171 + 4 + 42 = 217: a fixed 171, four bytes for "内容" under GBK, and 42 going with the
		// two mobiles.
		assertEquals(171 + 4 + 42, stand.getTotalLength());
		assertEquals("1065", stand.getSrcNumber());
		assertEquals(52L, stand.getSrcSequenceId());
		assertEquals(6, stand.getChannelID());
		assertEquals("r", stand.getReserve());
		assertEquals("13800000001,13800000002", stand.getDestMobileAll());
		assertEquals("内容", stand.getContentString());

		ByteBuffer buf = Packets.write(innerSubmit());
		assertEquals(171 + 4 + 42, buf.remaining());
		Standard_Inner_Submit read = new Standard_Inner_Submit();
		read.readPackage(buf);
		assertEquals(51L, read.getSequenceId());
		assertEquals(1001, read.getSrcClientID());
		assertEquals(2002, read.getDesClientID());
		assertEquals(1, read.getSendCount());
		assertEquals("link", read.getLinkID());
		assertEquals(2, read.getGatewayID());
		assertEquals(5, read.getCountyID());
		assertEquals(9, read.getServiceCodeID());
		assertEquals("svc", read.getServiceCode());
		assertEquals(10, read.getFeeValue());
		assertEquals(3, read.getPkTotal());
		assertEquals(2, read.getPkNumber());
		assertEquals("13800000001,13800000002", read.getDestMobileAll());
		assertEquals("内容", read.getContentString());
	}

	@Test
	public void innerSubmitIsCopiedPerMobileAndPerContent() throws Exception {
		Standard_Inner_Submit sis = innerSubmit();
		// The copy for one mobile keeps the original's other fields, such as the source sequence
		// id, the gateway and the content.
		Standard_Inner_Submit one = new Standard_Inner_Submit(sis, "13800000002");
		Standard_Inner_Submit read = new Standard_Inner_Submit();
		read.readPackage(Packets.write(one));
		assertEquals(1, read.getDestMobileCount());
		assertEquals("13800000002", read.getDestMobileOne());
		assertEquals(52L, read.getSrcSequenceId());
		assertEquals(2, read.getGatewayID());
		assertEquals("内容", read.getContentString());

		// The copy with new content bytes keeps both mobiles and the part total.
		Standard_Inner_Submit part = new Standard_Inner_Submit(sis, "ab".getBytes("GBK"));
		read = new Standard_Inner_Submit();
		read.readPackage(Packets.write(part));
		assertEquals("ab", read.getContentString());
		assertEquals(2, read.getDestMobileCount());
		assertEquals(3, read.getPkTotal());
	}

	@Test
	public void innerSubmitDataLinesHoldAllMobilesOrOneEach() {
		Standard_Inner_Submit sis = innerSubmit();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 80; i++) {
			sb.append("长");
		}
		sis.setContentString(sb.toString());

		// toDataStr is one tab-separated line for all mobiles: field 2 is the sequence id, 20 the
		// service code, 29 the mobiles, 30 the content length, 31 the content and 32 the source
		// sequence id.
		String[] all = sis.toDataStr().split("\t");
		assertEquals("51", all[2]);
		assertEquals("svc", all[20]);
		assertEquals("13800000001,13800000002", all[29]);
		// 80 characters of "长" give 160 bytes under GBK; the content field holds subString of the
		// text at 160, not the whole text.
		assertEquals("160", all[30]);
		assertEquals(Standard_Head.subString(sb.toString(), 160), all[31]);
		assertEquals("52", all[32]);

		// toDataString and toDataErr each give one line per mobile, with that mobile in field 29;
		// toDataString keeps the whole content and toDataErr the shortened form.
		String[] lines = sis.toDataString();
		String[] errs = sis.toDataErr();
		assertEquals(2, lines.length);
		assertEquals(2, errs.length);
		for (int i = 0; i < 2; i++) {
			String[] line = lines[i].split("\t");
			String[] err = errs[i].split("\t");
			assertEquals(sis.getDestMobile()[i], line[29]);
			assertEquals(sis.getDestMobile()[i], err[29]);
			assertEquals(sb.toString(), line[31]);
			assertEquals(all[31], err[31]);
		}
	}

	@Test
	public void innerDeliverConvertsToAndFromTheStandardDeliver() throws Exception {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setSequenceId(61L);
		sd.setSrcMobile("13800000001");
		sd.setDestNumber("106501");
		sd.setLinkID("link");
		sd.setCityID((short) 3);
		sd.setProductID(5);
		sd.setUserLevel((short) 6);
		sd.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		sd.setContentString("上行");
		// The Inner deliver takes the standard deliver's fields; the message id and county are set
		// afterwards and read back from the wire.
		Standard_Inner_Deliver sid = new Standard_Inner_Deliver(sd);
		sid.setMessageID("mid");
		sid.setCountyID((short) 7);
		ByteBuffer buf = Packets.write(sid);
		// 192 + 4: four bytes for "上行" under GBK.
		assertEquals(192 + 4, buf.remaining());

		Standard_Inner_Deliver read = new Standard_Inner_Deliver();
		read.readPackage(buf);
		assertEquals(Standard_Head.Inner_Deliver, read.getCmdId());
		assertEquals("mid", read.getMessageID());
		assertEquals(7, read.getCountyID());
		Standard_Deliver back = read.toStandardDeliver();
		assertEquals(61L, back.getSequenceId());
		assertEquals("13800000001", back.getSrcMobile());
		assertEquals("106501", back.getDestNumber());
		assertEquals("link", back.getLinkID());
		assertEquals(3, back.getCityID());
		assertEquals(5, back.getProductID());
		assertEquals(6, back.getUserLevel());
		assertEquals("上行", back.getContentString());
	}

	@Test
	public void innerReportConvertsToAndFromTheStandardReport() throws Exception {
		Standard_Report sr = new Standard_Report();
		sr.setSequenceId(71L);
		sr.setDestMobile("13800000001");
		sr.setState(Standard_Head.RPT_STATUS_RIGHT);
		sr.setErrorCode("DELIVRD");
		Standard_Inner_Report sir = new Standard_Inner_Report(sr);
		sir.setMessageID("mid");
		ByteBuffer buf = Packets.write(sir);
		assertEquals(103, buf.remaining());

		Standard_Inner_Report read = new Standard_Inner_Report();
		read.readPackage(buf);
		assertEquals(Standard_Head.Inner_Report, read.getCmdId());
		assertEquals("mid", read.getMessageID());
		Standard_Report back = read.toStandardReport();
		assertEquals(71L, back.getSequenceId());
		assertEquals("13800000001", back.getDestMobile());
		// RPT_STATUS_RIGHT comes back as state 0 after the trip and the conversion.
		assertEquals(0, back.getState());
		assertEquals("DELIVRD", back.getErrorCode());
	}

	@Test
	public void innerResponseAnswersAnInnerSubmitAndConverts() throws Exception {
		Standard_Inner_Response sir = new Standard_Inner_Response(innerSubmit());
		// Answering swaps the client ids: the response's source is the submit's destination 2002,
		// and its destination is the submit's source 1001; pkUserCount is the submit's two
		// mobiles.
		assertEquals(2002, sir.getSrcClientID());
		assertEquals(1001, sir.getDesClientID());
		assertEquals(2, sir.getPkUserCount());
		sir.setMessageID("121022595900000007");
		sir.setState(Standard_Head.ERR_RIGHT);
		ByteBuffer buf = Packets.write(sir);
		assertEquals(78, buf.remaining());

		Standard_Inner_Response read = new Standard_Inner_Response();
		read.readPackage(buf);
		assertEquals(Standard_Head.Inner_Response, read.getCmdId());
		assertEquals(51L, read.getSequenceId());
		assertEquals("121022595900000007", read.getMessageID());
		assertEquals(0, read.getState());
		assertEquals(2, read.getPkUserCount());
		// Converting to the standard response keeps the sequence id, and an Inner response built
		// back from it keeps state 0 (ERR_RIGHT).
		Standard_Response back = read.toStandardResponse();
		assertEquals(51L, back.getSequenceId());
		assertEquals(0, new Standard_Inner_Response(back).getState());
	}

	@Test
	public void responseToAPartSaysThePartsTotal() {
		// part 2 of 3
		assertEquals(3, new Standard_Inner_Response(innerSubmit()).getPkTotal());
	}

	@Test
	public void innerSubmitReaddressedToOneMobileWritesThatMobile() throws Exception {
		Standard_Inner_Submit sis = innerSubmit();
		// Readdressing replaces both fixture mobiles with the single one given.
		sis.setDestMobileOne("13800000009");
		Standard_Inner_Submit read = new Standard_Inner_Submit();
		read.readPackage(Packets.write(sis));
		assertEquals(1, read.getDestMobileCount());
		assertEquals("13800000009", read.getDestMobileAll());
	}

	@Test
	public void innerResponseGivesTheMessageIdOfTheNthPart() {
		Standard_Inner_Response sir = new Standard_Inner_Response();
		sir.setMessageID("121022595900065533");
		// the last five digits count on, modulo 65535
		assertEquals("121022595900000002", sir.getMessageID(4));
		// The copy with index 1 steps the id once: 65533 + 1 = 65534, which stays below the wrap.
		assertEquals("121022595900065534", new Standard_Inner_Response(sir, 1).getMessageID());
		sir.setMessageID("1210225959000");
		// A 13-character id is returned as it is.
		assertEquals("1210225959000", sir.getMessageID(4));
		// an error response's id is a number that is counted on whole
		sir.setCommandStatus(Standard_Head.EmppResp);
		sir.setMessageID("999");
		// 999 + 4 = 1003, with no five-digit wrap.
		assertEquals("1003", sir.getMessageID(4));
	}
}
