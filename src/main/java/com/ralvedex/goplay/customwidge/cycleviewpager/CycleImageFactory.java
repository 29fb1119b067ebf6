package com.ralvedex.goplay.customwidge.cycleviewpager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Builds the page images of a CycleViewPager.
 */
public class CycleImageFactory {

    /**
     * An ImageView that fills its page with the picture at url.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
