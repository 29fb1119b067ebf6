/*
 * Keeps a list of observers that subclasses read through the protected field. register rejects
 * null and any observer already present (by equals), unregister removes one matching entry and
 * ignores absent ones, and clear empties the list. Each change locks on the list itself, so
 * subclasses iterating it should hold the same lock.
 */
package com.yuntongxun.ecdemo.data;

import java.util.ArrayList;

/**
 * ECObservable的登记处 (容器)
 * 
 * 
 */
public abstract class ObservableRegistry<T>
{
	/**
	 * ECObserver 的列表。
	 */
	protected final ArrayList<T> observers = new ArrayList<T>();
	
	/**
	 * 注册观察者
	 */
	public void register(T observer)
	{
		if (observer == null)
		{
			throw new IllegalArgumentException("The observer is null.");
		}
		
		synchronized (observers)
		{
			if (observers.contains(observer))
			{
				throw new IllegalStateException("ECObservable " + observer + " is already registered.");
			}
			
			observers.add(observer);
		}
	}
	
	/**
	 * 解除注册对象
	 */
	public void unregister(T observer)
	{
		if (observer == null)
		{
			throw new IllegalArgumentException("The observer is null.");
		}
		
		synchronized (observers)
		{
			int index = observers.indexOf(observer);
			
			if (index != -1)
			{
				observers.remove(index);
			}
		}
	}
	
	/**
	 * 注册列表清空
	 */
	public void clear()
	{
		synchronized (observers)
		{
			observers.clear();
		}
	}
	
}
