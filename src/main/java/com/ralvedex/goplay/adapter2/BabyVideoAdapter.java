/*
 * Drives a list of uploaded videos that ends with one "add" tile, using the item list held by
 * BaseAdapter. getCount and inflateView reserve the last position for that tile. bindView shows
 * each video's cover image with a play icon, or the failure icon, and sets a review-state caption.
 * Every cover is drawn through a rounded-corner transformation.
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
import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;

public class BabyVideoAdapter extends BaseAdapter {
    public BabyVideoAdapter(Context context) {
        super(context);
    }

    /**
     * A null or empty list still gives 1, for the add tile alone. Two videos give 3, with position
     * 2 as the add tile.
     */
    @Override
    public int getCount() {
        // one extra slot for the "add" item
        return EmptyUtils.isEmptyList(getItems()) ? 1 : getItems().size() + 1;
    }

    /**
     * True only for the trailing add position. Unlike getCount, it calls size() directly, so
     * getItems() must be non-null.
     */
    public boolean inflateView(int position) {
        return position == getItems().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_baby_video;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        TextView tvTips = (TextView) findView(view, R.id.tv_tips);

        // The add tile hides both the play icon and the caption, then loads the add icon.
        if (EmptyUtils.isEmptyList(getItems()) || position == getItems().size()) {
            ivPlay.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            Glide.with(context).load(Integer.valueOf(R.mipmap.icon_image_add))
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
        } else {
            ResBean resBean = (ResBean) getItems().get(position);
            // A failed upload hides the play icon and caption and shows the failure icon instead
            // of the cover.
            if(resBean.isUploadError()){
                ivPlay.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.mipmap.icon_image_upload_failed))
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
            }else {
                // The play icon is made visible first, then the switch overrides it. It is hidden
                // for not reviewed, pending and refused. It is shown for NONE and AUDIT_OK. Any
                // other state keeps it visible and leaves the caption untouched.
                ivPlay.setVisibility(View.VISIBLE);
                Glide.with(context).load(resBean.getImgurl()).placeholder(R.mipmap.image_loading)
                        .centerCrop().transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
                switch (resBean.getReviewstate()) {
                    case NO_AUDIT:
                        tvTips.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        tvTips.setText("未审核");
                        break;
                    case WAIT_TO_AUDIT:
                        tvTips.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        tvTips.setText("待审核");
                        break;
                    case AUDIT_REFUSE:
                        tvTips.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        // The refused caption puts the refusal reason on a second line under the
                        // fixed label.
                        tvTips.setText("审核未通过" + "\n" + resBean.getRefusecase());
                        break;
                    case NONE:
                    case AUDIT_OK:
                        tvTips.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
