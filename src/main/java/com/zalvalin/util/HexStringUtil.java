/*
 * Turns bytes into hex with two digits each and no separator, e.g. {0x0A, (byte)0xFF} gives "0aff"
 * or "0AFF".
 */
package com.zalvalin.util;

public final class HexStringUtil {

	/**
	 * 字节数组转为十六进制字符串,每个字节两位,无分隔符
	 */
	public static String encodeHexStr(byte[] data, boolean toLowerCase) {
		StringBuilder builder = new StringBuilder();
		for (byte b : data) {
			builder.append(String.format(toLowerCase ? "%02x" : "%02X", b & 0xff));
		}
		return builder.toString();
	}
}
