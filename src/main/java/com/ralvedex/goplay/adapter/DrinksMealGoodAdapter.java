/*
 * Lists the goods in a combo, one row per ComboBean, showing its name, its number and the unit
 * name from QuantityUtils. setItems replaces the list and refreshes; rows are recycled through a
 * ComboHolder stored as the view tag.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ComboBean;
import com.ralvedex.goplay.utils2.QuantityUtils;

import java.util.List;

public class DrinksMealGoodAdapter extends GPBaseListAdapter {

	class ComboHolder {
		/** 商品套餐组内商品名 */
		TextView nameView;
		/** 商品套餐组内数量 */
		TextView numView;
		/** 商品套餐内商品单位 */
		TextView unitView;
	}

	private List<ComboBean> combos;
	private ComboHolder holder;

	public DrinksMealGoodAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return combos != null ? combos.size() : 0;
	}

	@Override
	public void setItems(List<?> data) {
		// Unchecked cast: data must hold ComboBean items; null gives an empty list, because
		// getCount returns 0.
		combos = (List<ComboBean>) data;
		this.notifyDataSetChanged();
	}

	@Override
	public List<?> getItems() {
		return combos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused: only a newly inflated row looks up its views, otherwise they come from
		// the tag.
		holder = null;
		if (convertView == null) {
			holder = new ComboHolder();
			convertView = View.inflate(activity,
					R.layout.layout_drinks_details_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);

			convertView.setTag(holder);
		} else {
			holder = (ComboHolder) convertView.getTag();
		}
		ComboBean combo = combos.get(position);
		holder.nameView.setText(combo.getGoodsname());
		holder.numView.setText(combo.getGoodsnum());
		holder.unitView.setText(QuantityUtils.getUnitName(combo.getGoodsunit()));
		return convertView;
	}
}
