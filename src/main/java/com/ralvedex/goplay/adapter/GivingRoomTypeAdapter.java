/*
 * Single-choice list of room types, with the checked type drawn on a grey background and the
 * others on white. setItems checks the first type and selectType moves the check, and each is
 * followed by a refresh.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GivingRoomBean;

import java.util.List;

public class GivingRoomTypeAdapter extends GPBaseListAdapter {

	private class TypeHolder {
		public TextView label;
	}

	private List<GivingRoomBean> types;

	private TypeHolder holder;

	public GivingRoomTypeAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return types != null ? types.size() : 0;
	}

	@Override
	public void setItems(List<?> data) {
		types = (List<GivingRoomBean>) data;
		if (types != null && !types.isEmpty()) {
			// Marks the first entry as checked on the passed beans themselves; the other entries
			// keep whatever flags they had.
			types.get(0).isChecked = true;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Checks only the given position and clears all the others, so a position outside the list
	 * leaves nothing checked.
	 */
	public void selectType(int position) {
		for (int i = 0; i < types.size(); i++) {
			if (i == position) {
				types.get(position).isChecked = true;
				continue;
			}
			types.get(i).isChecked = false;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public List<GivingRoomBean> getItems() {
		return types;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new TypeHolder();
			convertView = View.inflate(activity, R.layout.textview_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_text);

			convertView.setTag(holder);
		} else {
			holder = (TypeHolder) convertView.getTag();
		}

		// The background is set both ways because a recycled row keeps its old colour.
		if (types.get(position).isChecked) {
			holder.label.setBackgroundColor(Color.parseColor("#eeeeee"));
		} else {
			holder.label.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		holder.label.setText(types.get(position).getTypename());
		return convertView;
	}
}
