/*
 * List adapter that binds each MessageBean into an item_message row: the title, the creation date,
 * the content and an unread marker.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.MessageBean;

public class MessageAdapter extends BaseAdapter<MessageBean> {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_message;
	}

	@Override
	public void bindView(View view, int position) {
		View viewNoReadFalg = findView(view, R.id.view_noread_falg);
		TextView tvTitle = (TextView) findView(view, R.id.tv_title);
		TextView tvDate = (TextView) findView(view, R.id.tv_date);
		TextView tvMessage = (TextView) findView(view, R.id.tv_message);

		MessageBean bean = getItems().get(position);

		// Both cases set the marker because rows are reused. A status matching neither case leaves
		// the marker as the reused view last had it.
		switch (bean.getMessageStatus()) {
		case NO_READ:
			viewNoReadFalg.setVisibility(View.VISIBLE);
			break;
		case ALREADY_READ:
			viewNoReadFalg.setVisibility(View.GONE);
			break;
		}

		tvTitle.setText(bean.getTitle());
		tvDate.setText(bean.getCreatedate());
		tvMessage.setText(bean.getContent());
	}
}
