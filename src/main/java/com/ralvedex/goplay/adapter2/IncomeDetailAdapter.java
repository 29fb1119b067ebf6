/*
 * List adapter that fills item_income_detail rows from IncomeBean items: the stored nickname, the
 * time span, the duration, the payment and the invite date.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.IncomeBean;
import com.ralvedex.goplay.utils2.SpUtils;

public class IncomeDetailAdapter extends BaseAdapter {

	private final String nickname;

	public IncomeDetailAdapter(Context context) {
		super(context);
		// Read once at construction, so every row shows the same nickname, and a later change to
		// the stored value appears only in a newly built adapter.
		nickname = SpUtils.getString(context, "nickname");
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_income_detail;
	}

	@Override
	public void bindView(View view, int position) {
		// BaseAdapter is used raw here, so the item is cast, and a non-IncomeBean item throws
		// ClassCastException.
		final IncomeBean bean = (IncomeBean) getItems().get(position);

		TextView tvBabyName = (TextView) findView(view, R.id.tv_baby_name);
		TextView tvStartTime = (TextView) findView(view, R.id.tv_start_time);
		TextView tvDuration = (TextView) findView(view, R.id.tv_duration);
		TextView tvCost = (TextView) findView(view, R.id.tv_cost);
		TextView tvDate = (TextView) findView(view, R.id.tv_date);

		tvBabyName.setText("伴伴:" + nickname);
		tvStartTime.setText("时段:" + bean.getStarttime() + "-" + bean.getEndtime());
		tvDuration.setText("服务时长:" + bean.getLenght() + "小时");
		tvCost.setText("费用:" + bean.getPaymoney() + "元");
		tvDate.setText(bean.getInvitedate());

	}
}
