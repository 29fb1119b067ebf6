/*
 * Pages through one subject's videos and images in a ViewPager. setData must run first, because
 * the hasVideos and hasImages flags it derives decide both the page count and which kind of view
 * instantiateItem builds. When both kinds exist, page 0 is a single BabyInfoVideoView given the
 * whole video list, and each later page is one image. With only videos, there is one page per
 * video, and each page is a video view given the whole list. Taps on image pages and video
 * controls all go to the one ClickListener.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.bean2.response.BabyIVBean;
import com.ralvedex.goplay.customer.BabyInfoVideoView;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public class BabyInfoAdapter extends PagerAdapter {

    private Context context;

    private List<BabyIVBean> videos;
    private List<BabyIVBean> images;

    /**
     * Holds the page most recently built by instantiateItem. Every call overwrites it.
     */
    private View currentView;

    private boolean hasVideos;
    private boolean hasImages;

    /**
     * Holds the video page most recently built. Every new video page replaces it.
     */
    private BabyInfoVideoView videoView;
    private ClickListener clickListener;

    public BabyInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list clears the matching flag. notifyDataSetChanged makes the pager query
     * getCount again.
     */
    public void setData(List<BabyIVBean> videos, List<BabyIVBean> images) {
        this.videos = videos;
        this.images = images;
        hasVideos = !EmptyUtils.isEmptyList(videos);
        hasImages = !EmptyUtils.isEmptyList(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Examples: 2 videos and 5 images give 6 pages (1 + 5). 3 videos alone give 3 pages. 4
        // images alone give 4. Nothing gives 0.
        return hasVideos & hasImages ? 1 + images.size() : hasVideos ? videos.size() : hasImages ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // When videos are present, image pages are offset by one, so page 1 shows images.get(0)
        // and page 5 shows images.get(4).
        if (hasVideos & hasImages) {
            // the first page shows the videos, the rest show the images
            if (position == 0) {
                currentView = new BabyInfoVideoView(context);
                videoView = (BabyInfoVideoView) currentView;
                // The video view receives the listener at the moment it is built, so
                // setClickListener must be called before such a page exists. Image pages read the
                // field only when tapped.
                videoView.setCtrlListener(clickListener);
                videoView.setData(videos);
            } else {
                currentView = new ImageView(context);
                currentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }
                });
                Glide.with(context).load(images.get(position - 1).getAffixurll()).into((ImageView) currentView);
            }
        } else if (hasVideos) {
            currentView = new BabyInfoVideoView(context);
            videoView = (BabyInfoVideoView) currentView;
            videoView.setCtrlListener(clickListener);
            videoView.setData(videos);
        } else {
            currentView = new ImageView(context);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick();
                }
            });
            Glide.with(context).load(images.get(position).getAffixurll()).into((ImageView) currentView);
        }
        // The added view is also the key object. isViewFromObject matches it by identity, and
        // destroyItem removes it by casting it back to a View.
        container.addView(currentView);
        return currentView;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ClickListener {
        void onClick();
    }
}
