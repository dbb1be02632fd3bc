/*
 * Mutable holder for one protocol frame's fields: head, frame type, data length, sequence number,
 * check code, the eight-byte DTU number kept as a String, and the payload. Callers fill it through
 * the setters. toString prints every field, including checkSum, which can be set but has no
 * getter. In the tests, dataLen counts the two sequence bytes, the eight DTU bytes and the
 * payload, so a two-byte payload gives 12.
 */
package com.zalvalin.hardware.data;

import java.util.Arrays;

/**
 * 数据包
 */
public class PackageData {
	/**
	 * 包头
	 */
	private int head;
	/**
	 * 帧类型
	 */
	private int command;
	/**
	 * 数据长度
	 */
	private int dataLen;
	/**
	 * 序号
	 */
	private int no;
	/**
	 * 校验码
	 */
	private int checkSum;
	/**
	 * DTU编号(8个字节)
	 */
	private String phone;
	/**
	 * 数据
	 */
	private byte[] data;

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public int getDataLen() {
		return dataLen;
	}

	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setCheckSum(int checkSum) {
		this.checkSum = checkSum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the stored array itself, so a caller's changes to it show in this object.
	 */
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "PackageData [head=" + head + ", command=" + command + ", dataLen=" + dataLen + ", no=" + no
				+ ", checkSum=" + checkSum + ", phone=" + phone + ", data=" + Arrays.toString(data) + "]";
	}
}
