package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Reports zero rows, ignores setData and returns null from getData.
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
	public void setData(List<?> list) {

	}

	@Override
	public List<?> getData() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
