/*
 * Tests the deliver, report and response packets in wire form. Each case fills a packet, writes it
 * with Packets.write, checks the byte count, reads it into a fresh object and compares fields. It
 * then writes and reads the matching answer packet, which must carry the original sequence id. One
 * case carries UCS2 content through the Inner and Comm deliver forms, and one checks that a buffer
 * too short for its content is refused.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class DeliverReportTest {

	@Test
	public void gbkDeliverRoundTripsAndIsAnswered() throws Exception {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setSequenceId(21L);
		sd.setSrcMobile("13800000001");
		sd.setDestNumber("106501");
		sd.setLinkID("link");
		sd.setOperatorID((short) 1);
		sd.setProvinceID((short) 2);
		sd.setCityID((short) 3);
		sd.setChannelID(4);
		sd.setProductID(5);
		sd.setMessageType(Standard_Deliver.MessageType_Order);
		sd.setUserLevel((short) 6);
		sd.setReserve("r");
		sd.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		sd.setContentString("上行ok");
		ByteBuffer buf = Packets.write(sd);
		// 124 + 6: "上行ok" is six bytes under GBK, two for each Chinese character and one for each
		// letter.
		assertEquals(124 + 6, buf.remaining());

		Standard_Deliver read = new Standard_Deliver();
		read.readPackage(buf);
		assertEquals(Standard_Head.Deliver, read.getCmdId());
		assertEquals(130, read.getTotalLength());
		assertEquals(21L, read.getSequenceId());
		assertEquals("13800000001", read.getSrcMobile());
		assertEquals("106501", read.getDestNumber());
		assertEquals("link", read.getLinkID());
		assertEquals(1, read.getOperatorID());
		assertEquals(2, read.getProvinceID());
		assertEquals(3, read.getCityID());
		assertEquals(4, read.getChannelID());
		assertEquals(5, read.getProductID());
		assertEquals(Standard_Deliver.MessageType_Order, read.getMessageType());
		assertEquals(6, read.getUserLevel());
		assertEquals("r", read.getReserve());
		assertEquals(15, read.getMessageFormat());
		assertEquals("上行ok", read.getContentString());

		Standard_Deliver_Resp resp = new Standard_Deliver_Resp();
		// The answer is built from the deliver's sequence id and must echo it; the no-argument
		// constructor also sets the Deliver_Resp command id.
		resp.readPackage(Packets.write(new Standard_Deliver_Resp(read.getSequenceId())));
		assertEquals(Standard_Head.Deliver_Resp, resp.getCmdId());
		assertEquals(21L, resp.getSequenceId());
		assertEquals(Standard_Head.Deliver_Resp, new Standard_Deliver_Resp().getCmdId());
	}

	@Test
	public void unicodeDeliverKeepsItsWholeContentThroughTheWireAndTheGatewayLayouts() throws Exception {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setMessageFormat(Standard_Head.MESSAGEFORMAT_UCS2);
		sd.setContentString("中文abc");
		// Under UCS2 each of the five characters takes two bytes, so the length is 10.
		assertEquals(10, sd.getMessageLength());

		Standard_Deliver read = new Standard_Deliver();
		read.readPackage(Packets.write(sd));
		assertEquals(8, read.getMessageFormat());
		assertEquals(10, read.getMessageLength());
		assertEquals("中文abc", read.getContentString());

		// Both conversions, and their way back, must keep all ten bytes of content.
		Standard_Inner_Deliver sid = new Standard_Inner_Deliver(read);
		assertEquals("中文abc", sid.getContentString());
		Standard_Comm_Deliver scd = new Standard_Comm_Deliver(read);
		assertEquals("中文abc", scd.getContentString());
		for (Standard_Deliver back : new Standard_Deliver[] { sid.toStandardDeliver(), scd.toStandardDeliver() }) {
			assertEquals(10, back.getMessageLength());
			assertEquals("中文abc", back.getContentString());
		}
	}

	@Test
	public void deliverLongerThanTheBufferIsRefused() throws Exception {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setContentString("abc");
		ByteBuffer buf = Packets.write(sd);
		// Dropping the last byte leaves fewer content bytes than the declared three, so
		// readPackage throws with a message naming that length instead of reading short.
		buf.limit(buf.limit() - 1);
		try {
			new Standard_Deliver().readPackage(buf);
			fail();
		} catch (Exception e) {
			assertEquals("invalid message length: 3", e.getMessage());
		}
	}

	@Test
	public void reportsOfBothLayoutsRoundTripAndAreAnswered() throws Exception {
		Standard_Report sr = new Standard_Report();
		sr.setSequenceId(31L);
		sr.setDestMobile("13800000001");
		sr.setState(Standard_Head.RPT_STATUS_ERROR);
		sr.setErrorCode("UNDELIV");
		sr.setSrcSequenceId(32L);
		sr.setPkNumber((short) 2);
		ByteBuffer buf = Packets.write(sr);
		// This report layout writes 63 bytes, against 53 for Standard_Report_Old below; both read
		// back with the Report command id.
		assertEquals(63, buf.remaining());
		Standard_Report read = new Standard_Report();
		read.readPackage(buf);
		assertEquals(Standard_Head.Report, read.getCmdId());
		assertEquals("13800000001", read.getDestMobile());
		assertEquals(2, read.getState());
		assertEquals("UNDELIV", read.getErrorCode());
		assertEquals(32L, read.getSrcSequenceId());
		assertEquals(2, read.getPkNumber());

		Standard_Report_Old old = new Standard_Report_Old();
		old.setDestMobile("13800000002");
		old.setState(Standard_Head.RPT_STATUS_RIGHT);
		old.setErrorCode("DELIVRD");
		buf = Packets.write(old);
		assertEquals(53, buf.remaining());
		Standard_Report_Old readOld = new Standard_Report_Old();
		readOld.readPackage(buf);
		assertEquals(Standard_Head.Report, readOld.getCmdId());
		assertEquals("13800000002", readOld.getDestMobile());
		// RPT_STATUS_RIGHT comes back as state 0.
		assertEquals(0, readOld.getState());
		assertEquals("DELIVRD", readOld.getErrorCode());

		Standard_Report_Resp resp = new Standard_Report_Resp();
		// The report answer is built from the read report and carries its sequence id 31.
		resp.readPackage(Packets.write(new Standard_Report_Resp(read)));
		assertEquals(Standard_Head.Report_Resp, resp.getCmdId());
		assertEquals(31L, resp.getSequenceId());
	}

	@Test
	public void submitResponseRoundTripsAndIsAnswered() throws Exception {
		Standard_Inner_Submit sis = new Standard_Inner_Submit();
		sis.setSequenceId(41L);
		// A response built from an inner submit takes that submit's sequence id 41; together with
		// its state it writes 24 bytes.
		Standard_Response sr = new Standard_Response(sis);
		sr.setState(Standard_Head.ERR_BLACKLIST);
		ByteBuffer buf = Packets.write(sr);
		assertEquals(24, buf.remaining());
		Standard_Response read = new Standard_Response();
		read.readPackage(buf);
		assertEquals(Standard_Head.Response, read.getCmdId());
		assertEquals(41L, read.getSequenceId());
		assertEquals(Standard_Head.ERR_BLACKLIST, read.getState());

		Standard_Response_Resp resp = new Standard_Response_Resp();
		resp.readPackage(Packets.write(new Standard_Response_Resp(read)));
		assertEquals(Standard_Head.Response_Resp, resp.getCmdId());
		assertEquals(41L, resp.getSequenceId());
	}
}
