/*
 * Pages through a list of image URLs in a pager, one zoomable PhotoView per page. instantiateItem
 * adds a full-size PhotoView to the container, starts a Glide load and returns the view itself as
 * the page key. Because of that, isViewFromObject compares by identity, and destroyItem can cast
 * the key back to a View to remove it.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.photoview.PhotoView;

import java.util.List;

public class PicBrowAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> imageUrls;

    public PicBrowAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Zero pages until setImageUrls supplies a list.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
       return createPhotoView(container, position);
    }

    public View createPhotoView(ViewGroup container, int position) {
        // position must fall within imageUrls. The view is added to the container before its image
        // load starts.
        PhotoView photoView = new PhotoView(container.getContext());
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(activity)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.icon_city_loading)
                .into(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
