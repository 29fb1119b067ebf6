/*
 * A FrameLayout that hosts an image carousel: it inflates a fixed layout holding a BaseViewPager,
 * an indicator strip and a content frame, and feeds the pager from the pageViews list through an
 * inner adapter. setData fills that list, builds one indicator dot per real page and picks the
 * start page; cycle must already be set by then, because it decides whether the first and last
 * views count as placeholders. Page changes come back through onPageSelected, which maps
 * placeholder positions to real ones and recolours the dots, and through onPageScrollStateChanged,
 * which snaps to that real page once scrolling stops.
 */
package com.ralvedex.goplay.customwidge.cycleviewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义轮播ViewPager，包含（页卡，页卡切换标签）
 */
public class CycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    private FrameLayout contentLayout;
    List<ImageView> pageViews = new ArrayList<>();
    int interval = 3000;
    int currentPosition = 0;
    private ImageView[] indicators;               //轮播图计数点
    BaseViewPager viewPager;
    boolean dragging = false;
    private boolean cycle = false;                //是否循环
    boolean wheel = false;
    long lastScrollTime = 0;
    int startMessageWhat = 100;
    int stopMessageWhat = 101;
    CycleHandler host;
    final Runnable autoScrollTask = new WheelRunnable(this);
    private ImagePagerAdapter adapter;
    private LinearLayout indicatorLayout;
    OnItemClickListener listener;
    private boolean sysWheel;
    /**
     * Initialised as a field, which runs after the super constructor, so getContext is valid and
     * the root exists before the constructor adds it.
     */
    private View rootView = View.inflate(getContext(), R.layout.view_cycle_viewpager_contet, null);
    /**
     * Another pager held locked by lockPager until this one's scroll goes idle.
     */
    private BaseViewPager scrollPager;

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addView(rootView);
        viewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.layout_viewager_content);
        host = new CycleViewPagerHandler(this, this.getContext());
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    public void setData(List<ImageView> views, List<String> tips, OnItemClickListener listener) {
        setData(views, tips, listener, 0);
    }

    public void setData(List<ImageView> views, List<String> tips, OnItemClickListener listener, int initPosition) {
        this.listener = listener;
        pageViews.clear();
        // Auto-scroll is allowed only when tips is non-empty; setWheel checks this flag.
        if ((tips == null) || tips.isEmpty()) {
            setSysWheel(false);
        } else {
            setSysWheel(true);
        }
        // An empty list hides the whole content frame and leaves adapter and indicators as they
        // were.
        if (views.size() == 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            for (ImageView image : views) {
                pageViews.add(image);
            }
            // In cycle mode the first and last views are placeholders, so only the inner ones get
            // dots: 5 views give 3 indicators.
            int count = views.size();
            indicators = new ImageView[count];
            if (cycle) {
                count -= 2;
                indicators = new ImageView[count];
            }
            indicatorLayout.removeAllViews();
            for (int i = 0; i < indicators.length; i++) {
                View view = View.inflate(getContext(), R.layout.view_cycle_viewpager_indicator, null);
                indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
                indicatorLayout.addView(view);
            }

            adapter = new ImagePagerAdapter();
            setIndicator(0);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            // Out-of-range starts fall back to 0; in cycle mode 1 is added to skip the leading
            // placeholder, so initPosition 2 shows pager item 3.
            if (initPosition < 0 || initPosition >= views.size()) {
                initPosition = 0;
            }

            if (cycle) {
                initPosition += 1;
            }
            viewPager.setCurrentItem(initPosition);

        }

    }

    /**
     * 设置轮播图指示点位置
     */

    public void layoutIndicator() {
        // Pins the indicator strip to the bottom centre; these rules only act if its parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    private void setSysWheel(boolean sysWheel) {
        this.sysWheel = sysWheel;
    }

    public void setWheel(boolean wheel) {
        // Calling this always sets cycle, and the task is handed to host only when tips were
        // supplied to setData.
        this.wheel = wheel;
        cycle = true;
        if (wheel && sysWheel) {
            host.postDelayed(autoScrollTask, interval);
        }
    }

    public boolean isWheel() {
        return wheel;
    }

    public void matchParentHeight() {
        // Needs layout params already assigned; the adapter refresh then rebuilds the pages.
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        notifyDataChanged();
    }

    public void setTime(int time) {
        interval = time;
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 轮播适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = instantiateImage(container, position);
            return view;
        }

        public ImageView instantiateImage(ViewGroup container, int position) {
            // Returns the stored ImageView itself, so destroyItem's removeView must run before the
            // same page is added to a container again.
            ImageView pointer = pageViews.get(position);
            if (listener != null) {
                pointer.setOnClickListener(previousClickListener);
            }
            container.addView(pointer);
            return pointer;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page instead
            // of keeping any.
            return POSITION_NONE;
        }
    }

    public BaseViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // In cycle mode with 5 views (max 4), position 0 maps to real page 3 and position 4 to
        // page 1; the dot index is currentPosition minus 1, so 0 to 2.
        int max = pageViews.size() - 1;
        currentPosition = position;
        if (cycle) {
            // 循环模式下首尾为占位页，跳到对应的真实页
            if (position == 0) {
                currentPosition = max - 1;
            } else if (position == max) {
                currentPosition = 1;
            }
            setIndicator(currentPosition - 1);
        } else {
            setIndicator(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // dragging marks a user drag in progress; it clears on settling or idle.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        } else {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (scrollPager != null) {
                    scrollPager.setScrollable(true);
                }
                // Once idle, records the time and jumps without animation to currentPosition,
                // which turns a landing on a placeholder into its real page.
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            dragging = false;
        }
    }

    /*
     * 监听点击事件
     */

    private OnClickListener previousClickListener = new OnClickListener() {
        public void onClick(View v) {
            // Cycle mode subtracts the leading placeholder, so the listener gets a 0-based real
            // index.
            listener.onItemClick(cycle ? currentPosition - 1 : currentPosition);
        }
    };

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 手动设置轮播图是否滚动
     */
    public void setScrollable(boolean canScroll) {
        viewPager.setScrollable(canScroll);
    }

    public int getCurrentPostion() {
        return currentPosition;
    }

    /**
     * Every dot goes white, then the one at position goes red if it exists; a position past the
     * end leaves all white.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.white_point_drawble);
        }
        if (indicators.length > position) {
            indicators[position].setBackgroundResource(R.drawable.red_point_drawble);
        }
    }

    public void lockPager(BaseViewPager scrollPager) {
        // Disables swiping on the given pager; onPageScrollStateChanged re-enables it when this
        // pager next reaches idle.
        this.scrollPager = scrollPager;
        if (scrollPager != null) {
            scrollPager.setScrollable(false);
        }
    }
}
