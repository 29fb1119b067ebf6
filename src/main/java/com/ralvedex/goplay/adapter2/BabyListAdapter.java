/*
 * Binds each BabyListBean to an image tile. The tile's width and height come from the bean, and it
 * loads the bean's head image URL with a loading placeholder.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.BabyListBean;

public class BabyListAdapter extends BaseAdapter{

    public BabyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_imageview;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView imageView = (ImageView) findView(view, R.id.image);
        BabyListBean bean = (BabyListBean) getItems().get(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Existing FrameLayout params are resized in place. A view with no params gets new ones at
        // the bean's size. Either way, each bound view is sized for its own item. The cast
        // requires the image's layout params to be FrameLayout params.
        if(params == null){
            params = new FrameLayout.LayoutParams(bean.getWidth(), bean.getHeight());
        }else {
            params.width = bean.getWidth();
            params.height = bean.getHeight();
        }
        imageView.setLayoutParams(params);
        Glide.with(context).load(bean.getHeadurl()).placeholder(R.mipmap.image_loading)
                .into(imageView);
    }
}
