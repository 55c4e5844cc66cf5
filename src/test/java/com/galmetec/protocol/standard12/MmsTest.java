/*
 * Checks that MMS packets survive a write and a read: a submit with its subject, recipients and
 * resources, a submit built from a comm submit, and the content upload with its comm wrapper and
 * their answers. Each test writes a packet through Packets.write, then reads the bytes into a
 * fresh instance and compares fields. Byte counts are checked against a fixed part plus the length
 * of each variable item. Truncated items, a missing resource id and content past the size limit
 * are expected to throw.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MmsTest {

	/**
	 * The rule gives each test a folder of its own for the file that addMessageContentFile reads
	 * from disk.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the comm submit that the MMS constructor converts. It has source sequence 121 and two
	 * comma-separated mobiles, so the converted packet should keep 121 and split out two
	 * recipients.
	 */
	private static Standard_Comm_Submit commMms(short format, String content) {
		Standard_Comm_Submit csb = new Standard_Comm_Submit();
		csb.setSrcNumber("1065");
		csb.setSrcSequenceId(121L);
		csb.setDestMobile("13800000001,13800000002");
		csb.setMessageFormat(format);
		csb.setContentString(content);
		return csb;
	}

	@Test
	public void mmsSubmitRoundTripsSubjectIndividualContentAndFiles() throws Exception {
		File smil = folder.newFile("page.smil");
		// Holds CR, LF and a byte above 0x7F, in ISO-8859-1 so each character is one byte: 6 + 2 +
		// 7 + 1 + 1 = 17 bytes, checked unchanged after the round trip.
		byte[] file = "<smil>\r\n</smil>\n\u00ff".getBytes("ISO-8859-1");
		FileOutputStream w = new FileOutputStream(smil);
		w.write(file);
		w.close();

		Standard_Submit_MMS ssm = new Standard_Submit_MMS();
		ssm.setSrcNumber("1065");
		ssm.setMessageFormat(Standard_Head.MESSAGEFORMAT_INDIVIDUAL);
		ssm.setSubjectContent("彩信标题");
		ssm.addDestMobile("13800000001", "good|fine");
		ssm.addDestMobile("13800000002");
		ssm.setMessageContentType(Standard_Head.MESSAGECONTENTTYPE_CONTENT);
		ssm.addMessageContent("a.txt", "abc".getBytes());
		ssm.addMessageContentFile(smil.getPath());
		ByteBuffer buf = Packets.write(ssm);
		// 121 fixed bytes, 8 for the four-character subject, 25 per recipient plus its individual
		// text ("good|fine" is 9), and 6 per resource plus its name and content: "a.txt" 5 + "abc"
		// 3, and "page.smil" 9 + the 17-byte file.
		assertEquals(121 + 8 + (25 + 9) + 25 + (6 + 5 + 3) + (6 + 9 + 17), buf.remaining());

		Standard_Submit_MMS read = new Standard_Submit_MMS();
		read.readPackage(buf);
		assertEquals(Standard_Head.Submit_MMS, read.getCmdId());
		assertEquals(buf.limit(), read.getTotalLength());
		assertEquals("1065", read.getSrcNumber());
		// 33 is the individual MMS format that was set above.
		assertEquals(33, read.getMessageFormat());
		assertEquals("彩信标题", read.getSubjectContent());
		assertEquals(2, read.getDestMobileCount());
		assertEquals("13800000001", read.getDestMobile().get(0).getMobile());
		assertEquals("good|fine", read.getDestMobile().get(0).getIndividualContents());
		// A recipient added without individual text reads back as an empty string, not null.
		assertEquals("", read.getDestMobile().get(1).getIndividualContents());
		assertEquals(1, read.getMessageContentType());
		// The file size field counts resources, two here, not bytes.
		assertEquals(2, read.getMessageFileSize());
		// The message length is the sum of the content bytes: 3 for "abc" plus 17 for the file.
		assertEquals(20, read.getMessageLength());
		assertEquals("a.txt", read.getMessageContent().get(0).getFileName());
		assertEquals("abc", new String(read.getMessageContent().get(0).getFileContent()));
		// the file's bytes as they are, line ends and all
		assertEquals("page.smil", read.getMessageContent().get(1).getFileName());
		assertArrayEquals(file, read.getMessageContent().get(1).getFileContent());
	}

	@Test
	public void mmsSubmitIsBuiltFromACommSubmitOfBothFormats() throws Exception {
		// In the plain MMS format the content string splits on '|' into subject "标题" and resource
		// id "res-1". The result is a content-type ID packet naming that resource.
		Standard_Submit_MMS one = new Standard_Submit_MMS(commMms(Standard_Head.MESSAGEFORMAT_MMS, "标题|res-1"));
		Standard_Submit_MMS read = new Standard_Submit_MMS();
		read.readPackage(Packets.write(one));
		assertEquals(30, read.getMessageFormat());
		assertEquals(121L, read.getSrcSequenceId());
		assertEquals("标题", read.getSubjectContent());
		assertArrayEquals(new String[] { "13800000001", "13800000002" }, read.getDestMobiles());
		assertEquals("", read.getDestMobile().get(0).getIndividualContents());
		assertEquals(Standard_Head.MESSAGECONTENTTYPE_ID, read.getMessageContentType());
		assertEquals("res-1", read.getMessageContent().get(0).getFileName());

		// In the individual format the text after the subject and resource id, "x|y" here, becomes
		// the individual content of every recipient.
		Standard_Submit_MMS each = new Standard_Submit_MMS(commMms(Standard_Head.MESSAGEFORMAT_INDIVIDUAL, "t|res-2|x|y"));
		read = new Standard_Submit_MMS();
		read.readPackage(Packets.write(each));
		assertEquals(33, read.getMessageFormat());
		assertEquals("x|y", read.getDestMobile().get(0).getIndividualContents());
		assertEquals("x|y", read.getDestMobile().get(1).getIndividualContents());
		assertEquals("res-2", read.getMessageContent().get(0).getFileName());
	}

	@Test(expected = RuntimeException.class)
	public void mmsSubmitRefusesContentWithoutAResourceId() {
		// Content with no '|' has no resource id, and the constructor throws.
		new Standard_Submit_MMS(commMms(Standard_Head.MESSAGEFORMAT_MMS, "only a subject"));
	}

	@Test
	public void truncatedIndividualOrResourceIsAnUnderflow() throws Exception {
		// The individual is written into a 64-byte buffer and flipped. Dropping its last byte
		// leaves the reader one byte short, which must surface as BufferUnderflowException.
		ByteBuffer buf = ByteBuffer.allocate(64);
		new MMS_Individual("13800000001", "abc").writePackage(buf);
		buf.flip();
		buf.limit(buf.limit() - 1);
		try {
			new MMS_Individual(buf);
			fail();
		} catch (BufferUnderflowException e) {
		}

		buf.clear();
		// The same cut on a resource, "a.txt" with "abc", must also underflow rather than return a
		// shorter content.
		new MMS_ResourceContent("a.txt", "abc".getBytes()).writePackage(buf);
		buf.flip();
		buf.limit(buf.limit() - 1);
		try {
			new MMS_ResourceContent(buf);
			fail();
		} catch (BufferUnderflowException e) {
		}
	}

	@Test
	public void contentUploadRoundTripsAndIsAnswered() throws Exception {
		Standard_Content_MMS scm = new Standard_Content_MMS(131L);
		scm.setMessageKeepDate((short) 7);
		scm.addMessageContent("a.txt", "abc".getBytes());
		scm.addMessageContent("b.gif", new byte[] { 1, 2 });
		scm.setResourceID("res-3");
		ByteBuffer buf = Packets.write(scm);
		// 58 fixed bytes plus 6 per resource with its name and content: "a.txt" + "abc" is 14 and
		// "b.gif" + two bytes is 13, 85 in all.
		assertEquals(58 + 14 + 13, buf.remaining());

		Standard_Content_MMS read = new Standard_Content_MMS();
		read.readPackage(buf);
		assertEquals(Standard_Head.Content_MMS, read.getCmdId());
		assertEquals(85, read.getTotalLength());
		assertEquals(7, read.getMessageKeepDate());
		assertEquals(2, read.getMessageFileSize());
		// 3 + 2 content bytes.
		assertEquals(5, read.getMessageLength());
		assertEquals("b.gif", read.getMessageContent().get(1).getFileName());
		assertArrayEquals(new byte[] { 1, 2 }, read.getMessageContent().get(1).getFileContent());
		assertEquals("res-3", read.getResourceID());

		// A response built from the read request takes over its sequence id, so 131 comes back
		// after its own round trip.
		Standard_Content_MMS_Resp resp = new Standard_Content_MMS_Resp(read);
		resp.setResourceID("res-3");
		Standard_Content_MMS_Resp readResp = new Standard_Content_MMS_Resp();
		readResp.readPackage(Packets.write(resp));
		assertEquals(Standard_Head.Content_MMS_Resp, readResp.getCmdId());
		assertEquals(131L, readResp.getSequenceId());
		assertEquals("res-3", readResp.getResourceID());
	}

	@Test
	public void commContentUploadWrapsTheStandardOneAndItsAnswer() throws Exception {
		Standard_Content_MMS scm = new Standard_Content_MMS(141L);
		scm.addMessageContent("a.txt", "abc".getBytes());
		scm.setResourceID("res-4");
		// The comm upload is made from the standard one and keeps its sequence id, resources and
		// resource id; the source client id is set on it separately.
		Standard_Comm_Content_MMS sccm = new Standard_Comm_Content_MMS(scm);
		sccm.setSrcClientID(1001);
		Standard_Comm_Content_MMS read = new Standard_Comm_Content_MMS();
		read.readPackage(Packets.write(sccm));
		assertEquals(Standard_Head.Comm_Content_MMS, read.getCmdId());
		assertEquals(141L, read.getSequenceId());
		assertEquals("a.txt", read.getMessageContent().get(0).getFileName());
		assertEquals("res-4", read.getResourceID());
		assertEquals(1001, read.getSrcClientID());

		Standard_Comm_Content_MMS_Resp resp = new Standard_Comm_Content_MMS_Resp(read);
		resp.setCommandStatus(Standard_Head.ERR_MESSAGE_CONTENT);
		resp.setResourceID("res-4");
		resp.setSrcClientID(1001);
		ByteBuffer buf = Packets.write(resp);
		// The comm response carries the standard response inside it, 54 bytes in all here.
		assertEquals(54, buf.remaining());
		Standard_Comm_Content_MMS_Resp readResp = new Standard_Comm_Content_MMS_Resp();
		readResp.readPackage(buf);
		assertEquals(Standard_Head.Comm_Content_MMS_Resp, readResp.getCmdId());
		assertEquals(1001, readResp.getSrcClientID());
		// getStandard gives back the inner response with its own command id, sequence id, status
		// and resource id.
		Standard_Content_MMS_Resp standard = readResp.getStandard();
		assertEquals(Standard_Head.Content_MMS_Resp, standard.getCmdId());
		assertEquals(141L, standard.getSequenceId());
		assertEquals(Standard_Head.ERR_MESSAGE_CONTENT, standard.getCommandStatus());
		assertEquals("res-4", standard.getResourceID());
	}

	@Test
	public void commContentUploadDeclaresTheBytesItWrites() throws Exception {
		Standard_Comm_Content_MMS sccm = new Standard_Comm_Content_MMS(151L);
		sccm.addMessageContent("a.txt", "abcde".getBytes());
		sccm.setResourceID("res-5");
		sccm.setSrcClientID(1001);
		ByteBuffer buf = Packets.write(sccm);
		// 62 fixed bytes plus one resource: 6 + "a.txt" 5 + "abcde" 5.
		assertEquals(62 + 6 + 5 + 5, buf.remaining());
		// The length the packet reports, the bytes it writes and the total length in the first
		// four bytes must all agree.
		assertEquals(buf.remaining(), sccm.getPackageLength());
		assertEquals(buf.remaining(), buf.getInt(0));

		Standard_Comm_Content_MMS read = new Standard_Comm_Content_MMS();
		read.readPackage(buf);
		assertEquals("abcde", new String(read.getMessageContent().get(0).getFileContent()));
		assertEquals("res-5", read.getResourceID());
		assertEquals(1001, read.getSrcClientID());
	}

	@Test
	public void contentPastTheLimitIsRefused() throws Exception {
		Standard_Content_MMS scm = new Standard_Content_MMS();
		// A content of exactly maxLength bytes is accepted. The limit applies to the running
		// total, so one more byte added by a second call is refused.
		scm.addMessageContent("a.bin", new byte[Standard_Content_MMS.maxLength]);
		try {
			scm.addMessageContent("b.bin", new byte[1]);
			fail();
		} catch (Exception e) {
			assertEquals("length error, > 102400", e.getMessage());
		}
	}
}
