/*
 * Drives a list of uploaded images that ends with one "add" tile, using the item list held by
 * BaseAdapter. getCount reports one more slot than there are items. inflateView lets callers tell
 * which position is the add tile. bindView chooses, for each position, the add icon, the failure
 * icon or the remote image with its review caption. Every thumbnail is drawn through a
 * rounded-corner transformation.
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

public class BabyImageAdapter extends BaseAdapter{

    public BabyImageAdapter(Context context) {
        super(context);
    }

    /**
     * A null or empty list still gives 1, so the add tile shows. With three images it gives 4:
     * positions 0–2 are images and position 3 is the add tile.
     */
    @Override
    public int getCount() {
        // one extra slot for the "add" item
        return EmptyUtils.isEmptyList(getItems()) ? 1 : getItems().size() + 1;
    }

    /**
     * True only for the trailing add position, for example 3 when three items are held. Unlike
     * getCount, this calls size() directly, so getItems() must be non-null here.
     */
    public boolean inflateView(int position) {
        return position == getItems().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_baby_image;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView ivImage = (ImageView) findView(view, R.id.iv_image);
        TextView tvTips = (TextView) findView(view, R.id.tv_tips);
        // The empty check comes first, so get(position) is never reached with no items. The add
        // tile hides the caption and shows only the add icon.
        if(EmptyUtils.isEmptyList(getItems()) || position == getItems().size()){
            tvTips.setVisibility(View.GONE);
            Glide.with(context).load(Integer.valueOf(R.mipmap.icon_image_add))
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
        }else {
            ResBean resBean = (ResBean) getItems().get(position);
            // A failed upload shows the failure icon with no caption and skips the review-state
            // switch.
            if(resBean.isUploadError()){
                tvTips.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.mipmap.icon_image_upload_failed))
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
            }else {
                Glide.with(context).load(resBean.getAffixurll()).placeholder(R.mipmap.image_loading)
                        .centerCrop().transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)}).into(ivImage);
                // Caption per review state: not reviewed ("未审核") and pending ("待审核") get fixed
                // labels. Refused ("审核未通过") adds the refusal reason on a second line. NONE and
                // AUDIT_OK hide the caption. Any other value leaves its visibility and text
                // unchanged.
                switch (resBean.getReviewstate()) {
                    case NO_AUDIT:
                        tvTips.setVisibility(View.VISIBLE);
                        tvTips.setText("未审核");
                        break;
                    case WAIT_TO_AUDIT:
                        tvTips.setVisibility(View.VISIBLE);
                        tvTips.setText("待审核");
                        break;
                    case AUDIT_REFUSE:
                        tvTips.setVisibility(View.VISIBLE);
                        tvTips.setText("审核未通过" + "\n" + resBean.getRefusecase());
                        break;
                    case NONE:
                    case AUDIT_OK:
                        tvTips.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
