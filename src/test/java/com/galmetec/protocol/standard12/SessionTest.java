/*
 * Round-trips the session packets, namely login, logout, heartbeat and config, each followed by
 * its response. A response built from a read request carries the request's sequence id and its own
 * command id. The DES key derived from the login fields and the rejection of a config longer than
 * its buffer are also checked.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SessionTest {

	@Test
	public void loginRoundTripsAndGivesItsDesKey() throws Exception {
		Standard_Login login = new Standard_Login(1000000000000007L);
		login.setClientID(12);
		login.setUserName("ab");
		login.setPassWord("c");
		ByteBuffer buf = Packets.write(login);
		// 56 bytes for client id 12, user "ab" and password "c".
		assertEquals(56, buf.remaining());

		Standard_Login read = new Standard_Login();
		read.readPackage(buf);
		assertEquals(56, read.getTotalLength());
		assertEquals(Standard_Head.Login, read.getCmdId());
		assertEquals(1000000000000007L, read.getSequenceId());
		assertEquals(12, read.getClientID());
		assertEquals("ab", read.getUserName());
		assertEquals("c", read.getPassWord());
		// client id, user name and password joined, padded with 0 to 8
		assertEquals("12abc000", read.getDesKey());

		Standard_Login_Resp resp = new Standard_Login_Resp();
		resp.readPackage(Packets.write(new Standard_Login_Resp(read)));
		assertEquals(Standard_Head.Login_Resp, resp.getCmdId());
		assertEquals(1000000000000007L, resp.getSequenceId());
	}

	@Test
	public void desKeyIsNotCutWhenLongerThanEight() {
		Standard_Login login = new Standard_Login();
		login.setClientID(1001);
		login.setUserName("user");
		login.setPassWord("pass");
		// "1001userpass" is 12 characters, and the key keeps all of them.
		assertEquals("1001userpass", login.getDesKey());
	}

	@Test
	public void logoutAndHeartbeatRoundTripWithTheirResponses() throws Exception {
		Standard_Logout logout = new Standard_Logout(5L);
		logout.setClientID(7);
		logout.setUserName("u");
		// The logout setter and getter are spelled setPassWard and getPassWard.
		logout.setPassWard("p");
		Standard_Logout readLogout = new Standard_Logout();
		readLogout.readPackage(Packets.write(logout));
		assertEquals(Standard_Head.Logout, readLogout.getCmdId());
		assertEquals(7, readLogout.getClientID());
		assertEquals("u", readLogout.getUserName());
		assertEquals("p", readLogout.getPassWard());

		Standard_Logout_Resp logoutResp = new Standard_Logout_Resp();
		logoutResp.readPackage(Packets.write(new Standard_Logout_Resp(readLogout)));
		assertEquals(Standard_Head.Logout_Resp, logoutResp.getCmdId());
		assertEquals(5L, logoutResp.getSequenceId());

		Standard_Active active = new Standard_Active();
		ByteBuffer buf = Packets.write(active);
		// The heartbeat is 20 bytes, and its response is also 20 as asserted below.
		assertEquals(20, buf.remaining());
		// The 0L given here is replaced by the sequence id read from the buffer, 1000000000000001,
		// which is the one the no-argument constructor assigned.
		Standard_Active readActive = new Standard_Active(0L);
		readActive.readPackage(buf);
		assertEquals(Standard_Head.Active, readActive.getCmdId());
		assertEquals(1000000000000001L, readActive.getSequenceId());

		Standard_Active_Resp activeResp = new Standard_Active_Resp();
		activeResp.readPackage(Packets.write(new Standard_Active_Resp(readActive)));
		assertEquals(Standard_Head.Active_Resp, activeResp.getCmdId());
		assertEquals(20, activeResp.getTotalLength());
		assertEquals(1000000000000001L, activeResp.getSequenceId());
	}

	@Test
	public void configCarriesKeyValuePairsAndIsAnswered() throws Exception {
		Standard_Config config = new Standard_Config();
		config.setSrcClientID(3);
		config.setConfig("speed", "50");
		config.setConfig("window", "16");
		ByteBuffer buf = Packets.write(config);
		// Pairs are joined as key=value in the order set and separated by '|', after 28 fixed
		// bytes.
		assertEquals(28 + "speed=50|window=16".length(), buf.remaining());

		Standard_Config read = new Standard_Config();
		read.readPackage(buf);
		assertEquals(Standard_Head.Config, read.getCmdId());
		assertEquals(buf.limit(), read.getTotalLength());
		assertEquals(3, read.getSrcClientID());
		assertEquals("speed=50|window=16", read.getConfig());

		Standard_Config_Resp resp = new Standard_Config_Resp();
		resp.readPackage(Packets.write(new Standard_Config_Resp(read)));
		assertEquals(Standard_Head.Config_Resp, resp.getCmdId());
	}

	@Test
	public void configLongerThanTheBufferIsRefused() throws Exception {
		Standard_Config config = new Standard_Config();
		config.setConfig("key", "value");
		ByteBuffer buf = Packets.write(config);
		// Cutting one byte leaves 8 bytes for the 9-character "key=value", and the error names the
		// declared length 9.
		buf.limit(buf.limit() - 1);
		try {
			new Standard_Config().readPackage(buf);
			fail();
		} catch (Exception e) {
			assertEquals("invalid config length: 9", e.getMessage());
		}
	}
}
