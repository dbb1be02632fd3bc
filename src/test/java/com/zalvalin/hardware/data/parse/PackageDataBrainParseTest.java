/*
 * Tests PackageDataBrainParse on hand-built frames. Each frame has three head bytes, one
 * frame-type byte, a two-byte big-endian data length, a two-byte sequence number, eight DTU bytes,
 * the payload and two check bytes, so a frame is the data length plus 8 bytes long. The tests
 * cover decoding, the consumed-byte count reported by getLen, packing, and bad input.
 */
package com.zalvalin.hardware.data.parse;

import static org.junit.Assert.*;

import com.zalvalin.hardware.data.PackageData;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PackageDataBrainParseTest {

	/** 帧类型14,数据长度10,序号70,DTU编号00000490,校验码75D0 */
	static final String FRAME_A = "4E57580E000A0046303030303034393075D0";
	/** 帧类型1,数据长度12,序号0x8102,DTU编号12345678,数据ABCD,校验码98EC */
	static final String FRAME_B = "4E575801000C81023132333435363738ABCD98EC";

	static byte[] hex(String hex) {
		// The "01" prefix keeps leading zero bytes and avoids a sign byte; copyOfRange then drops
		// that prefix byte.
		byte[] b = new BigInteger("01" + hex, 16).toByteArray();
		return Arrays.copyOfRange(b, 1, b.length);
	}

	@Test
	public void parseFindsWholeFramesAndKeepsTheRest() {
		PackageDataBrainParse parse = new PackageDataBrainParse();
		List<PackageData> list = parse.parseToPackageData(hex("010203" + FRAME_A + FRAME_B + "4E57580E000A00"));
		assertEquals(2, list.size());
		PackageData a = list.get(0);
		PackageData b = list.get(1);
		assertEquals(14, a.getCommand());
		assertEquals(10, a.getDataLen());
		assertEquals(70, a.getNo());
		assertEquals("00000490", a.getPhone());
		assertEquals(1, b.getCommand());
		assertEquals(12, b.getDataLen());
		assertEquals(0x8102, b.getNo());
		assertEquals("12345678", b.getPhone());
		assertArrayEquals(hex("ABCD"), b.getData());
		// Three junk bytes, 18 and 20 frame bytes count as consumed, while the trailing partial
		// header does not.
		assertEquals(3 + 18 + 20, parse.getLen());
	}

	@Test
	public void parseReadsDataLenBigEndian() {
		PackageDataBrainParse parse = new PackageDataBrainParse();
		byte[] frame = parse.packageDataToByteArr(packageData(5134168, new byte[250]));
		assertEquals(1, parse.parseToPackageData(frame).size());
		// Data length 260 is 0x0104; read little-endian it would be 1025, not 268 minus 8.
		assertEquals(268, parse.getLen());
		parse.parseToPackageData(Arrays.copyOf(frame, 100));
		assertEquals(-1, parse.getLen());
	}

	@Test
	public void packGivesFrameWithCheckCode() {
		PackageDataBrainParse parse = new PackageDataBrainParse();
		// 5134168 is 0x4E5758, so packing yields FRAME_B's leading head bytes.
		byte[] frame = parse.packageDataToByteArr(packageData(5134168, hex("ABCD")));
		assertArrayEquals(hex(FRAME_B), frame);
		assertEquals(20, parse.getLen());
	}

	@Test
	public void errorPaths() {
		PackageDataBrainParse parse = new PackageDataBrainParse();
		parse.packageDataToByteArr(packageData(5134168, hex("ABCD")));
		// A 17-byte prefix is expected to give null and set getLen to 0, replacing the 20 from
		// packing.
		assertNull(parse.parseToPackageData(hex(FRAME_A.substring(0, 34))));
		assertEquals(0, parse.getLen());

		// A wrong final check byte is still expected to give the decoded frame.
		List<PackageData> wrongCheck = parse.parseToPackageData(hex(FRAME_A.replace("75D0", "75D1")));
		assertEquals(1, wrongCheck.size());
		assertEquals(70, wrongCheck.get(0).getNo());

		// A data length of 9 is expected to give an empty list, not null.
		assertTrue(parse.parseToPackageData(hex(FRAME_A.replace("000A", "0009"))).isEmpty());

		assertNull(parse.packageDataToByteArr(packageData(5134169, hex("ABCD"))));
	}

	static PackageData packageData(int head, byte[] data) {
		PackageData packageData = new PackageData();
		packageData.setHead(head);
		packageData.setCommand(1);
		packageData.setDataLen(data.length + 10);
		packageData.setNo(0x8102);
		packageData.setPhone("12345678");
		packageData.setData(data);
		return packageData;
	}
}
