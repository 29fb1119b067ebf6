/*
 * Holds binary byte-size constants, each unit 1024 times the unit below it.
 */
package com.ralvedex.goplay.utils2;

/**
 * 字节单位
 */
public class ByteSize {
	private ByteSize() {
		throw new AssertionError();
	}

	public static final long GB = 1073741824L;
	public static final long MB = 1048576L;
	public static final long KB = 1024L;
}
