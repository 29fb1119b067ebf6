/*
 * Gives BaseAdapter the row layout for apply-baby source items. Its bind step looks up the image
 * view and the operate view of each row.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;

public class ApplyBabyImageAdapter extends BaseAdapter{

    public ApplyBabyImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_baby_source;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView ivImage =(ImageView) findView(view, R.id.iv_image);
        ImageView ivOperate =(ImageView) findView(view, R.id.iv_operate);

    }
}
