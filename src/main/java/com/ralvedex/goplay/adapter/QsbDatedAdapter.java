/*
 * Shows a list of QsbBean records as fixed-size cards, each with a coin count and a date range.
 * setItems stores the list and refreshes the view, and getCount and getView then read that same
 * list. getView reuses row views through a holder kept in each view's tag. Card size and margins
 * are worked out once in the constructor from the screen width and shared by every row.
 */
package com.ralvedex.goplay.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.QsbBean;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/***
 * 趣赏币
 * 
 */
public class QsbDatedAdapter extends GPBaseListAdapter
{

	private List<QsbBean> data;

	/**
	 * Both formatters belong to this adapter and are reused on every getView call; the parser
	 * expects bean dates as yyyy-MM-dd text.
	 */
	private SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");// 解析
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy.MM.dd");// 格式化

	private RelativeLayout.LayoutParams itemParams;

	@SuppressLint("SimpleDateFormat")
	public QsbDatedAdapter(Activity activity)
	{
		super(activity);

		// Card width is the screen width less dip2px(80), which matches the 40 left and 40 right
		// margins set below, and height keeps a 563:210 ratio. E.g. a 1080 screen where dip2px(80)
		// is 240 gives width 840 and height (int)(840 / 563f * 210) = 313.
		int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtils.dip2px(activity, 80f);
		itemParams = new RelativeLayout.LayoutParams(width, (int) (width / 563f * 210));
		itemParams.setMargins(DensityUtils.dip2px(activity, 40f), DensityUtils.dip2px(activity, 15f), DensityUtils.dip2px(activity, 40f), 0);
	}

	@Override
	public int getCount()
	{
		// A null list reports zero rows, so the list shows nothing until setItems supplies a list.
		return data != null ? data.size() : 0;
	}

	@Override
	public void setItems(List<?> data)
	{
		// The cast is unchecked; the elements are first treated as QsbBean when getView reads
		// them.
		this.data = (List<QsbBean>) data;
		notifyDataSetChanged();
	}

	@Override
	public List<QsbBean> getItems()
	{
		return data;
	}

	/**
	 * Reassigned on every getView call, so between calls it only points at the last row's holder.
	 */
	private QsbDatedViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		holder = null;

		if (convertView == null)
		{
			holder = new QsbDatedViewHolder();
			convertView = View.inflate(context, R.layout.layout_qsb_dated_item, null);

			holder.contentParent = (RelativeLayout) convertView.findViewById(R.id.rl_content_parent);
			// Layout params are applied only when a row is inflated; recycled rows keep the ones
			// set here.
			holder.contentParent.setLayoutParams(itemParams);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state_text);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_qsb_num);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);

			convertView.setTag(holder);
		} else
		{
			holder = (QsbDatedViewHolder) convertView.getTag();
		}

		QsbBean bean = data.get(position);

		// The count is shown with the suffix 个; stateText is looked up but not filled in these
		// rows.
		holder.numText.setText(bean.getCurrencycount() + "个");

		try
		{
			// Both dates are changed from yyyy-MM-dd to yyyy.MM.dd and joined with "-", e.g.
			// "2020.01.05-2020.02.05". If either date fails to parse, dateText is cleared on this
			// pass.
			holder.dateText
					.setText(dateFormatter.format(dateParser.parse(bean.getGetdate())) + "-"
							+ dateFormatter.format(dateParser.parse(bean.getDeadlinedate())));
		} catch (Exception e)
		{
			holder.dateText.setText("");
			e.printStackTrace();
		}

		return convertView;
	}

	class QsbDatedViewHolder
	{
		public RelativeLayout contentParent;// 布局
		public TextView stateText;// 状态text
		public TextView numText;// 趣赏币数量
		public TextView dateText;// 日期
	}

}
