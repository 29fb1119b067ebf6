/*
 * A list adapter with no rows. Because getCount returns 0, a list bound to it asks getView for no
 * position, so getView's null result is never used.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Reports zero rows, ignores setItems and returns null from getItems.
 */
public class GivingOrderAdapter extends GPBaseListAdapter {
	public GivingOrderAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void setItems(List<?> list) {

	}

	@Override
	public List<?> getItems() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
