/*
 * Picks a thread pool size of twice the processor count plus one, capped at a limit, with 8 as the
 * default cap.
 */
package com.ralvedex.goplay.utils2;

/**
 * 不同场景下的线程池获取工具类
 */
public class ThreadPoolUtils {
	private ThreadPoolUtils() {
		throw new AssertionError();
	}

	/**
	 * 默认线程池大小
	 */
	public static final int POOL_SIZE = getDefaultPoolSize();

	/**
	 * 获取适合CPU数的默认线程池大小
	 */
	public static int getDefaultPoolSize() {
		return getPoolSize(8);
	}

	/**
	 * 获取自定义线程池大小
	 *
	 * @param poolSize 线程池大小上限
	 */
	public static int getPoolSize(int poolSize) {
		int cpuSize = Runtime.getRuntime().availableProcessors();
		// With 4 processors this gives 9, which the default cap lowers to 8; with 2 it gives 5.
		int actualSize = cpuSize * 2 + 1;
		return actualSize > poolSize ? poolSize : actualSize;
	}
}
