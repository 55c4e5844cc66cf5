/*
 * Checks how MsgFmtUtil sorts message formats into SMS, MMS, WAP push and DES, and which MMS
 * format getMmsMsgFormat gives back.
 */
package com.galmetec.protocol.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class MsgFmtUtilTest {

	@Test
	public void formatsAreSortedIntoSmsMmsPushAndDes() {
		// 15, 32, 41 and 42 count as SMS and never as MMS, while 8 is not SMS.
		for (short f : new short[] { 15, 32, 41, 42 }) {
			assertTrue(MsgFmtUtil.isSms(f));
			assertFalse(MsgFmtUtil.isMms(f));
		}
		assertFalse(MsgFmtUtil.isSms((short) 8));
		assertTrue(MsgFmtUtil.isMms((short) 30));
		assertTrue(MsgFmtUtil.isMms((short) 33));
		assertFalse(MsgFmtUtil.isMms((short) 31));
		assertTrue(MsgFmtUtil.isWappush((short) 31));
		assertFalse(MsgFmtUtil.isWappush((short) 30));
		// Of the SMS formats only 41 and 42 are DES.
		assertTrue(MsgFmtUtil.isDes((short) 41));
		assertTrue(MsgFmtUtil.isDes((short) 42));
		assertFalse(MsgFmtUtil.isDes((short) 15));
	}

	@Test
	public void onlyFormat33IsIndividualMmsAndKeptAsIs() {
		assertTrue(MsgFmtUtil.isInvidualMms((short) 33));
		assertFalse(MsgFmtUtil.isInvidualMms((short) 30));
		assertEquals(33, MsgFmtUtil.getMmsMsgFormat((short) 33));
		assertEquals(30, MsgFmtUtil.getMmsMsgFormat((short) 30));
		// 33 is kept as it is; 30 and 15 both map to 30.
		assertEquals(30, MsgFmtUtil.getMmsMsgFormat((short) 15));
	}
}
