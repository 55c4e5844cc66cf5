/*
 * Tests one round trip of an extended login through Packets.write and readPackage. The written
 * size must agree with the declared package length and the buffer's leading int. Each field set
 * before writing, plus the command id fixed by the constructor and the long sequence id, must read
 * back unchanged.
 */
package com.galmetec.protocol.gtja;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.galmetec.protocol.standard12.Packets;
import com.galmetec.protocol.standard12.Standard_Head;

public class Standard_Gtja_LoginTest {

	@Test
	public void extendedLoginDeclaresTheBytesItWritesAndRoundTrips() throws Exception {
		Standard_Gtja_Login login = new Standard_Gtja_Login(1000000000000009L);
		login.setClientID(1001);
		login.setUserName("user");
		login.setPassWord("pass");
		login.setMacAddress("00:11:22:33:44:55");
		login.setIp("127.0.0.1");
		login.setClientType(Standard_Gtja_Login.DB_CLIENT);
		login.setDbName("orders");
		login.setReserve("r");
		ByteBuffer buf = Packets.write(login);
		// Three values must all be 118: the bytes left in the buffer, the length the login
		// declares, and the int stored at index 0.
		assertEquals(112 + 6, buf.remaining());
		assertEquals(buf.remaining(), login.getPackageLength());
		assertEquals(buf.remaining(), buf.getInt(0));

		Standard_Gtja_Login read = new Standard_Gtja_Login();
		read.readPackage(buf);
		assertEquals(Standard_Head.Gtja_Login, read.getCmdId());
		assertEquals(1000000000000009L, read.getSequenceId());
		assertEquals(1001, read.getClientID());
		assertEquals("user", read.getUserName());
		assertEquals("pass", read.getPassWord());
		assertEquals("00:11:22:33:44:55", read.getMacAddress());
		assertEquals("127.0.0.1", read.getIp());
		assertEquals(Standard_Gtja_Login.DB_CLIENT, read.getClientType());
		assertEquals("orders", read.getDbName());
		assertEquals("r", read.getReserve());
	}
}
