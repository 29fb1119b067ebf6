/*
 * List adapter that binds each RelatedListBean into an item_select_related row: a head image
 * loaded by Glide, the nickname and the creation date.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.utils2.CircleCropTransformation;

public class SelectRelatedAdapter extends BaseAdapter<RelatedListBean> {

	public SelectRelatedAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_select_related;
	}

	@Override
	public void bindView(View view, int position) {
		ImageView ivPhoto = (ImageView) findView(view, R.id.image_view);
		TextView tvName = (TextView) findView(view, R.id.tv_name);
		TextView tvCreatetime = (TextView) findView(view, R.id.tv_creatime);

		RelatedListBean bean = getItems().get(position);

		// The image is loaded through the adapter's context and passed through
		// CircleCropTransformation before it is set on ivPhoto.
		Glide.with(context).load(bean.getHeadurl()).transform(new BitmapTransformation[]{new CircleCropTransformation(context)}).into(ivPhoto);

		tvName.setText(bean.getNickname());
		tvCreatetime.setText("创建日期:" + bean.getCreatedate());
	}
}
