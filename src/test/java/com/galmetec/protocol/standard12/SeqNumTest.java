/*
 * Checks that computed sequence numbers carry the given head id in their leading digits and differ
 * from call to call. Also checks that the sequence and head checks accept only the matching head.
 */
package com.galmetec.protocol.standard12;

import static org.junit.Assert.*;

import org.junit.Test;

public class SeqNumTest {

	@Test
	public void computedSequencesDifferAndCheckAgainstTheirHead() throws Exception {
		long a = Standard_SeqNum.computeSequence(1234);
		long b = Standard_SeqNum.computeSequence(1234);
		assertNotEquals(a, b);
		// The head id is recovered by dividing by 10^15, so 1234 takes the top four digits.
		assertEquals(1234L, a / 1000000000000000L);
		for (long seq : new long[] { a, b }) {
			assertTrue(Standard_SeqNum.checkSequence(1234, seq));
			assertTrue(Standard_SeqNum.checkHead(1234, seq));
			assertFalse(Standard_SeqNum.checkSequence(4321, seq));
			assertFalse(Standard_SeqNum.checkHead(4321, seq));
		}
		// head ids outside 1000..9000 are the caller's own
		assertTrue(Standard_SeqNum.checkSequence(999, a));
		// out of range
		assertFalse(Standard_SeqNum.checkSequence(1234, Standard_Head.minSeq));
	}

	/**
	 * A head of 9221 must make computeSequence throw.
	 */
	@Test(expected = Exception.class)
	public void headAbove9220IsRefused() throws Exception {
		Standard_SeqNum.computeSequence(9221);
	}
}
