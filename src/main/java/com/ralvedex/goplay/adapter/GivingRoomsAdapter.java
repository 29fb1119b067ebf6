/*
 * Shows room names as a plain list, one text row each, and holds a selected room type set by
 * callers. setItems replaces the room list and refreshes.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.bean2.response.RoomInfoBean;

import java.util.List;

public class GivingRoomsAdapter extends GPBaseListAdapter {

	private class RoomHolder {
		public TextView roomName;
	}

	private List<RoomInfoBean> rooms;
	private RoomHolder holder;
	private GivingRoomBean selectedType;

	public GivingRoomsAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return rooms != null ? rooms.size() : 0;
	}

	@Override
	public void setItems(List<?> data) {
		// Unchecked cast: data must hold RoomInfoBean items; null shows no rows.
		rooms = (List<RoomInfoBean>) data;
		this.notifyDataSetChanged();
	}

	@Override
	public List<RoomInfoBean> getItems() {
		return rooms;
	}

	public void setSelectedType(GivingRoomBean type) {
		selectedType = type;
	}

	public GivingRoomBean getSelectedType() {
		return selectedType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new RoomHolder();
			convertView = View.inflate(activity, R.layout.textview_item, null);
			holder.roomName = (TextView) convertView.findViewById(R.id.tv_text);
			// The white background is set once at inflation. Rows never change colour, so a
			// recycled row needs no reset.
			holder.roomName.setBackgroundColor(Color.parseColor("#ffffff"));

			convertView.setTag(holder);
		} else {
			holder = (RoomHolder) convertView.getTag();
		}

		holder.roomName.setText(rooms.get(position).getRoomname());
		return convertView;
	}
}
