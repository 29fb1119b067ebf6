/*
 * Caches whatever create returns on the first get, using double-checked locking on the class
 * object, which every instance shares.
 */
package com.ralvedex.goplay.utils2;

/**
 * 双重锁定模式
 */
public abstract class LazyValue<T> {

	private volatile T value;

	public final T get() {
		if (value == null) synchronized (LazyValue.class) {
			// A null from create is not cached, so the next get calls create again.
			if (value == null) value = create();
		}
		return value;
	}

	protected abstract T create();
}
