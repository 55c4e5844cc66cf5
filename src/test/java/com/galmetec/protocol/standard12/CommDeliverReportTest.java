/*
 * Tests the Comm forms of a deliver and a report against their standard forms. Each case turns a
 * standard packet into the Comm form and adds the Comm-only fields. It then writes the packet with
 * Packets.write, reads it into a fresh object, converts back and checks fields on both sides. The
 * report cases also check the declared length, a send time taken from the message id, and a round
 * trip through the tab-separated data line.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class CommDeliverReportTest {

	@Test
	public void commDeliverConvertsToAndFromTheStandardDeliver() throws Exception {
		Standard_Deliver sd = new Standard_Deliver();
		sd.setSequenceId(101L);
		sd.setSrcMobile("13800000001");
		sd.setDestNumber("106501");
		sd.setLinkID("link");
		sd.setOperatorID((short) 1);
		sd.setChannelID(4);
		sd.setMessageType(Standard_Deliver.MessageType_Once);
		sd.setReserve("r");
		sd.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
		sd.setContentString("上行");
		// The Comm deliver takes its standard fields from sd; the client id, message id and
		// service code id are set afterwards and checked only on the Comm object read back.
		Standard_Comm_Deliver scd = new Standard_Comm_Deliver(sd);
		scd.setSrcClientID(1001);
		scd.setMessageID("mid");
		scd.setServiceCodeID(9);
		ByteBuffer buf = Packets.write(scd);
		// 190 + 4: the content "上行" takes four bytes under GBK, two per character.
		assertEquals(190 + 4, buf.remaining());

		Standard_Comm_Deliver read = new Standard_Comm_Deliver();
		read.readPackage(buf);
		assertEquals(Standard_Head.Comm_Deliver, read.getCmdId());
		assertEquals(194, read.getTotalLength());
		assertEquals(1001, read.getSrcClientID());
		assertEquals("mid", read.getMessageID());
		assertEquals(9, read.getServiceCodeID());
		Standard_Deliver back = read.toStandardDeliver();
		assertEquals(101L, back.getSequenceId());
		assertEquals("13800000001", back.getSrcMobile());
		assertEquals("106501", back.getDestNumber());
		assertEquals("link", back.getLinkID());
		assertEquals(1, back.getOperatorID());
		assertEquals(4, back.getChannelID());
		assertEquals(Standard_Deliver.MessageType_Once, back.getMessageType());
		assertEquals("r", back.getReserve());
		assertEquals("上行", back.getContentString());
	}

	@Test
	public void commReportDeclaresTheBytesItWrites() throws Exception {
		Standard_Comm_Report scr = new Standard_Comm_Report();
		scr.setMessageID("mid");
		scr.setErrorCode("DELIVRD");
		scr.setPkNumber((short) 2);
		scr.setReserve("reserve");
		ByteBuffer buf = Packets.write(scr);
		// With no content set, the size is a fixed 145, and it must match both the declared length
		// and the int at index 0.
		assertEquals(145, buf.remaining());
		assertEquals(buf.remaining(), scr.getPackageLength());
		assertEquals(buf.remaining(), buf.getInt(0));

		Standard_Comm_Report read = new Standard_Comm_Report();
		read.readPackage(buf);
		assertEquals("mid", read.getMessageID());
		assertEquals("DELIVRD", read.getErrorCode());
		assertEquals(2, read.getPkNumber());
		assertEquals("reserve", read.getReserve());
	}

	@Test
	public void commReportKeepsThePartNumberBackToTheStandardReport() {
		Standard_Report sr = new Standard_Report();
		sr.setPkNumber((short) 2);
		// pkNumber must survive the constructor's conversion and toStandardReport with no wire
		// trip in between.
		assertEquals(2, new Standard_Comm_Report(sr).toStandardReport().getPkNumber());
	}

	@Test
	public void commReportConvertsRoundTripsAndTakesItsSendTimeFromTheMessageId() throws Exception {
		Standard_Report sr = new Standard_Report();
		sr.setSequenceId(111L);
		sr.setDestMobile("13800000001");
		sr.setState(Standard_Head.RPT_STATUS_ERROR);
		sr.setErrorCode("UNDELIV");
		sr.setSrcSequenceId(112L);
		Standard_Comm_Report scr = new Standard_Comm_Report(sr);
		scr.setSrcClientID(1001);
		scr.setMessageID("121022595900012" + "00007");
		scr.setReserve("r");

		Standard_Comm_Report read = new Standard_Comm_Report();
		read.readPackage(Packets.write(scr));
		assertEquals(Standard_Head.Comm_Report, read.getCmdId());
		assertEquals(1001, read.getSrcClientID());
		assertEquals("12102259590001200007", read.getMessageID());
		assertEquals("r", read.getReserve());
		// MMddHHmmss at the head of the messageID, in this year
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "1210225959",
				Standard_Head.formatDate(new Date(read.getSendTime()), "yyyyMMddHHmmss"));

		Standard_Report back = read.toStandardReport();
		assertEquals(111L, back.getSequenceId());
		assertEquals("13800000001", back.getDestMobile());
		// RPT_STATUS_ERROR comes back as state 2.
		assertEquals(2, back.getState());
		assertEquals("UNDELIV", back.getErrorCode());
		assertEquals(112L, back.getSrcSequenceId());

		Standard_Comm_Report line = new Standard_Comm_Report();
		// fromDataStr fills the object it is called on and returns it, so assertSame holds; the
		// line it reads comes from the read report's toDataString.
		assertSame(line, line.fromDataStr(read.toDataString()));
		assertEquals(111L, line.getSequenceId());
		assertEquals(1001, line.getSrcClientID());
		// Receive times are divided by 1000 before comparing, so only whole seconds must survive
		// the text line; the send time below must match to the millisecond.
		assertEquals(read.getReceiveTime() / 1000, line.getReceiveTime() / 1000);
		assertEquals(read.getSendTime(), line.getSendTime());
		assertEquals("13800000001", line.getDestMobile());
		assertEquals("12102259590001200007", line.getMessageID());
		assertEquals(2, line.getState());
		assertEquals("UNDELIV", line.getErrorCode());
		assertEquals(112L, line.getSrcSequenceId());
		// A line holding only a tab gives null rather than a filled report.
		assertNull(line.fromDataStr("\t"));

		// no time in a short messageID: sent now
		long before = System.currentTimeMillis();
		line.setMessageID("mid");
		assertTrue(line.getSendTime() >= before);
	}
}
