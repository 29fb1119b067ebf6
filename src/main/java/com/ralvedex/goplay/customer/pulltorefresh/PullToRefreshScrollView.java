/*
 * Adapts the pull-to-refresh container to a ScrollView and turns pull-up loading off, so the base
 * class only checks the top condition.
 */
package com.ralvedex.goplay.customer.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView. A scroll view holds one page, so only pulling down (at
 * its top) refreshes it.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With pull-load off, the base class never asks isReadyForPullUp unless pull-load is
        // turned back on.
        setPullLoadEnabled(false);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // The check is true once scrolled to the content's end. For example, 1500 px of content in
        // a 1000 px view is at its end from scrollY 500 onward. It is false when there is no
        // child.
        return child != null && scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
