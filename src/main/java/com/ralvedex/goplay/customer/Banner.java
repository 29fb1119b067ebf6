/*
 * Shows a horizontally paged set of images with one dot per image along the bottom, and marks the
 * dot of the current page. setImages fills the shared images list that the adapter and the dot row
 * both read, rebuilds the dots and returns to page 0. Each page's ImageView is filled by the
 * current ImageLoader and reports clicks with its index. Auto play runs on a main-looper Handler:
 * startAutoPlay schedules autoPlayTask, which turns one page and posts itself again while autoPlay
 * is set, and stopAutoPlay clears the flag and the pending post.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager of images with a row of dots, which can turn pages by itself and
 * reports clicks on an image with its index.
 */
public class Banner extends FrameLayout {

    /**
     * Delay in milliseconds before the first automatic turn and between later ones.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener bannerClickListener;
    private boolean autoPlay;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Advances with wrap-around, e.g. with 3 images page 2 goes to (2 + 1) % 3 = 0. It keeps
     * posting itself even with 0 or 1 image, so turning begins once a longer list is set, and only
     * stopAutoPlay ends the loop.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
            }
            if (autoPlay) {
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImageAdapter());
        // Keeps the dots in step with each page change, whether it comes from a swipe, from auto
        // play or from setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
        // The pager is added first, so the dot row added after it draws over the bottom of the
        // images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
    }

    /**
     * Converts density-independent pixels to pixels; the cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * Shows the images (URLs), loaded with Glide.
     */
    public void setImages(List<String> imageUrls) {
        // Default loader: Glide loads each URL string into the page's ImageView with this view's
        // context.
        setImages(imageUrls, new ImageLoader() {
            @Override
            public void displayImage(ImageView imageView, Object path) {
                Glide.with(getContext()).load(path).into(imageView);
            }
        });
    }

    /**
     * Shows the images; loader puts each one into its page's ImageView.
     */
    public void setImages(List<?> imageList, ImageLoader loader) {
        // The loader is stored before the adapter is notified, because instantiateItem reads it
        // while building the new pages. A null list leaves the banner empty.
        this.imageLoader = loader;
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        indicatorLayout.removeAllViews();
        // One 6dp dot with 3dp margins on each side per image; their colours are set by
        // updateIndicators.
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        // A single image needs no dots.
        indicatorLayout.setVisibility(images.size() > 1 ? VISIBLE : GONE);
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild every page for the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Called directly because setCurrentItem(0) may not select a page again if the pager was
        // already on page 0, and the new dots would then stay uncoloured.
        updateIndicators(0);
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable: the current page's dot is white and the rest a
            // dimmer colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Turns to the next page every few seconds until {@link #stopAutoPlay()}.
     */
    public void startAutoPlay() {
        autoPlay = true;
        // Removing any pending post first keeps repeated calls from running several loops at once,
        // which would turn pages faster.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(autoPlayTask);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no loader set, the page stays an empty ImageView.
            if (imageLoader != null) {
                imageLoader.displayImage(imageView, images.get(position));
            }
            // position is captured for each page, so the listener receives the image's index in
            // the list passed to setImages.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.onBannerClick(v, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt when the image list changes.
            return POSITION_NONE;
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int index);
    }

    /**
     * Puts one image (URL or other source) into a page's ImageView.
     */
    public interface ImageLoader {
        void displayImage(ImageView imageView, Object path);
    }
}
