/*
 * Checks that findPackage returns the head start index and the inclusive index of the last check
 * byte, and null when a byte is missing.
 */
package com.zalvalin.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PackageIndexFinderTest {

	@Test
	public void findsStartAndEndOfWholeFrame() {
		byte[] frame = {1, 2, 0x4E, 0x57, 0x58, 0x0E, 0, 0x0A, 0, 0x46, 0x30, 0x30, 0x30, 0x30, 0x30, 0x34, 0x39, 0x30, 0x75, (byte) 0xD0};
		assertArrayEquals(new int[]{2, 19}, PackageIndexFinder.findPackage(frame, 0));
		assertNull(PackageIndexFinder.findPackage(java.util.Arrays.copyOf(frame, 19), 0));
	}
}
