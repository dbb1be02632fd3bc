/*
 * Computes the CRC-16/MODBUS code over an inclusive byte range, byte-swapped. For a whole frame,
 * it covers the bytes from index 4 up to just before the two check bytes.
 */
package com.zalvalin.util;

public class CheckSumUtil {

	/**
	 * CRC-16/MODBUS校验,从start到end(包含end),
	 * 返回值高低字节互换(帧中低字节在前)
	 */
	public int getCheckSum(byte[] b, int start, int end) {
		int crc = 0xFFFF;
		for (int i = start; i <= end; i++) {
			crc ^= b[i] & 0xff;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		return ((crc & 0xff) << 8) | (crc >>> 8);
	}

	/**
	 * 整帧的校验码:从数据长度到最后一个数据字节,最后两个字节是校验位
	 */
	public int getCheckSumByCmd(byte[] frame) {
		return getCheckSum(frame, 4, frame.length - 3);
	}
}
