/*
 * Base for the app's list adapters. It stores the activity and its application context, requires
 * subclasses to supply setItems, getItems, getCount and getView, uses the position as the item id,
 * and returns null from getItem.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GPBaseListAdapter extends BaseAdapter {
	public Context context;
	public Activity activity;

	public GPBaseListAdapter(Activity activity) {
		// context holds the application context; the activity itself is kept separately for calls
		// that need it.
		this.context = activity.getApplicationContext();
		this.activity = activity;
	}

	public abstract void setItems(List<?> data);

	public abstract List<?> getItems();

	/**
	 * 显示消息，默认空实现
	 */
	public void showMessage(String msg) {
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public abstract int getCount();

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
