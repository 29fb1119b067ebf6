/*
 * ViewPager adapter that pages through a list of image URLs. It creates a new PhotoView for each
 * page and loads the URL into it with Glide, showing image_loading until the image arrives.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseViewPagerAdapter;
import com.ralvedex.goplay.customer.photoview.PhotoView;

public class PhotoBrowserAdapter extends BaseViewPagerAdapter {
    public PhotoBrowserAdapter(Context context) {
        super(context);
    }

    @Override
    protected void recycleView(View view) {

    }

    @Override
    protected void initItemView(ViewGroup container, View view, int position) {
        PhotoView photoView = (PhotoView) view;
        // Items are cast to String, so the list must hold URL strings.
        String url = (String) getItems().get(position);

        Glide.with(getContext()).load(url)
                .placeholder(R.mipmap.image_loading)
                .into(photoView);
    }

    @Override
    public View createItemView(int position) {
        return new PhotoView(getContext());
    }
}
