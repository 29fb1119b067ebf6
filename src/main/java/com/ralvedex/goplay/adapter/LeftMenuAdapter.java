/*
 * Adapter for the left menu list. setItems stores a list of LeftMenuBean and refreshes the view,
 * and getView binds each bean's icon resource and module name into a recycled row.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.LeftMenuBean;

import java.util.List;

public class LeftMenuAdapter extends GPBaseListAdapter {

	private List<LeftMenuBean> menuItems;
	private ViewHolder holder;

	public LeftMenuAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before setItems.
		return menuItems != null ? menuItems.size() : 0;
	}

	@Override
	public void setItems(List<?> data) {
		// Unchecked cast: the list must hold LeftMenuBean items, otherwise getView throws
		// ClassCastException when it reads a row.
		menuItems = (List<LeftMenuBean>) data;

		notifyDataSetChanged();
	}

	@Override
	public List<LeftMenuBean> getItems() {
		return menuItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reset on every call. It is only a scratch field, filled either for a new row or from a
		// recycled row's tag.
		holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.layout_left_module_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_text);
			// The tag lets a recycled row reuse its found views without calling findViewById
			// again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getView is only asked for positions below getCount, so menuItems is non-null and the
		// position is in range here.
		LeftMenuBean menuBean = menuItems.get(position);
		holder.icon.setImageResource(menuBean.getDrawableLeft());
		holder.title.setText(menuBean.getModuleName());

		return convertView;
	}

	public class ViewHolder {
		public ImageView icon;
		public TextView title;
	}
}
