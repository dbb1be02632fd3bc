/*
 * Stateless helpers that convert ints to and from unsigned big-endian byte groups and join byte
 * arrays.
 */
package com.zalvalin.util;

import java.util.Arrays;

public class ToolsForByte {

	/**
	 * 1到4个字节按大端转为无符号整数
	 */
	public int byteToInteger(byte[] b) {
		int value = 0;
		for (int i = 0; i < b.length; i++) {
			// The 0xff mask stops sign extension, so {0x01, 0x04} gives 260. With five or more
			// bytes, the earliest bytes are shifted out of the int.
			value = (value << 8) | (b[i] & 0xff);
		}
		return value;
	}

	public byte[] integerToOneBytes(int value) {
		return new byte[]{(byte) value};
	}

	/**
	 * 整数的低两个字节,大端
	 */
	public byte[] integerToTwoBytes(int value) {
		// Higher bits are dropped, e.g. 0x4E5758 gives {0x57, 0x58}.
		return new byte[]{(byte) (value >>> 8), (byte) value};
	}

	/**
	 * 整数的低三个字节,大端
	 */
	public byte[] integerToThreeBytes(int value) {
		return new byte[]{(byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	/**
	 * 拼接字节数组
	 */
	public byte[] concatAll(byte[] first, byte[]... rest) {
		int length = first.length;
		for (byte[] array : rest) {
			length += array.length;
		}
		// copyOf puts first at the front, zero-padded to the total length. The rest are then
		// copied in order behind it.
		byte[] result = Arrays.copyOf(first, length);
		int offset = first.length;
		for (byte[] array : rest) {
			System.arraycopy(array, 0, result, offset, array.length);
			offset += array.length;
		}
		return result;
	}
}
