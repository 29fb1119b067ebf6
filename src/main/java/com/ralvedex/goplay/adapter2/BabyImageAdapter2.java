/*
 * RecyclerView adapter that shows each item as one image whose view is sized from that item.
 * onCreateViewHolder builds an ImageHolder for every view type through createImageHolder.
 * onBindViewHolder hands the item at that position to the holder's bindData, which sets the size
 * and loads headurl with Glide.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseRecyclerAdapter;
import com.ralvedex.goplay.bean2.response.BabyListBean;

public class BabyImageAdapter2 extends BaseRecyclerAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public BabyImageAdapter2(Context context) {
        super(context);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    public BaseViewHolder createImageHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_imageview,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(getItems().get(position));
    }

    public class ImageHolder extends BaseViewHolder {

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
            ImageView imageView = (ImageView) findView(R.id.image);
            // data must be a BabyListBean, or the cast throws ClassCastException.
            BabyListBean bean = (BabyListBean) data;

            // The cast requires the image's parent to be a FrameLayout. If the view has no params
            // yet, new ones are built from the bean's size; otherwise the existing ones are
            // resized in place.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();

            if (lp == null) {
                lp = new FrameLayout.LayoutParams(bean.getWidth(), bean.getHeight());
            } else {
                lp.width = bean.getWidth();
                lp.height = bean.getHeight();
            }

            // Reapplying the params requests a new layout, so a recycled holder takes the new
            // item's size.
            imageView.setLayoutParams(lp);

            Glide.with(BabyImageAdapter2.this.getContext()).load(bean.getHeadurl()).into(imageView);
        }
    }
}
