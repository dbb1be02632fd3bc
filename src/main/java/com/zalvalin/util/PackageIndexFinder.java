/*
 * Finds the next complete frame in a buffer by locating the head bytes with ByteSearchUtil and
 * checking the big-endian length at offsets 4-5 against the bytes available; it returns inclusive
 * start and end indexes, or null.
 */
package com.zalvalin.util;

import com.zalvalin.hardware.protocol.constant.PackageHeadConstant;

public final class PackageIndexFinder {

	/**
	 * 查找NWX包头开始的完整数据包,返回包的起止下标
	 * */
	public static int[] findPackage(byte[] bytes,int fromIndex){
		int index = ByteSearchUtil.indexOf(bytes, PackageHeadConstant.PACKAGE_HEAD_NWX_ARRAY, fromIndex);
		// A head with fewer than 18 bytes after it ends the loop, because no frame is that short.
		while(index>=0 && index +18 <= bytes.length){
			//找到开头了 ,包头后的两个长度字节
			int datalen = ((bytes[index+4] & 0xff) << 8) + (bytes[index+5] & 0xff) ;
			if(index +datalen+8 <= bytes.length){//数据已完整接收
				break ;
			}
			// The head of an incomplete frame is skipped and the search resumes just after it.
			index = ByteSearchUtil.indexOf(bytes, 
					PackageHeadConstant.PACKAGE_HEAD_NWX_ARRAY, 
					index+PackageHeadConstant.PACKAGE_HEAD_NWX_ARRAY.length);
		}
		
		if(index>=0 && index +18 <= bytes.length){
			int datalen = ((bytes[index+4] & 0xff) << 8) + (bytes[index+5] & 0xff) ;
			if(index +datalen+8 <= bytes.length){
				// Example: a head at 5 with datalen 12 needs 25 bytes and returns {5, 24}.
				return new int[]{index,index+8+datalen-1} ;
			}
		}
		return null;
	}
}
