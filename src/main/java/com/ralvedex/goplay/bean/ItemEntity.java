/*
 * Pairs a text label with a checked flag that starts false.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class ItemEntity extends BaseBean{
	public String text;
	public boolean isChecked;
}
