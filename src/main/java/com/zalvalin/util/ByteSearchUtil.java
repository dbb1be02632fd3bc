/*
 * Finds where one byte array first occurs inside another by comparing position by position; only
 * indexOf is public.
 */
package com.zalvalin.util;

public final class ByteSearchUtil {

	public static int indexOf(byte[] source, byte[] dest, int start) {
		return search(source, dest, start, source.length);
	}
	/**
	 * 只在前5个字节中查找
	 * */
	private static int searchFirstFive(byte[] source,byte[] dest,int start, int end){
		return search(source, dest, 0, 5);
	}
	private static int searchAll(byte[] source,byte[] dest){
		return search(source, dest, 0, source.length);
	}
	/**
	 * Tries each i from start to end-dest.length and returns the first i where every byte of dest
	 * matches; an empty dest never matches, so -1 comes back.
	 */
	private static int search(byte[] source, byte[] dest, int start, int end) {
		for (int i = start; i <= end-dest.length; i++) {
			for (int j = 0; j < dest.length; j++) {
				if (source[i+j] != dest[j]) {
					break;
				}
				if (j == dest.length - 1){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 功能测试
	 */
	private  static void selfTest() {
		// search prints 2 here, the first position where 1,0,0 occurs.
		byte[] source = {1,1,1,0,0};
		byte[] dest = {1,0,0};
		System.out.println(search(source, dest, 0, 5));
	}
}
