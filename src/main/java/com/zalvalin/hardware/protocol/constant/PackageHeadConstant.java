package com.zalvalin.hardware.protocol.constant;

/**
 * 数据包头常量
 */
public final class PackageHeadConstant {

	/**
	 * 包头"NWX"的字节
	 */
	public static final byte[] PACKAGE_HEAD_NWX_ARRAY = {0x4E, 0x57, 0x58};
}
