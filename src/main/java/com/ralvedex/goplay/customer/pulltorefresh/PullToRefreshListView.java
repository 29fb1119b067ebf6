/*
 * Adapts the pull-to-refresh container to a plain ListView. The base class asks these checks at
 * each touch to decide whether a drag may pull the header or the footer. The top test uses the
 * first row's position and the bottom test uses the last row's.
 */
package com.ralvedex.goplay.customer.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView: pull down at the first row to refresh, pull up at the last
 * row to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        // An empty or unset list counts as being at its top, so it can still be refreshed. It
        // never counts as being at its end, so nothing can be loaded from it.
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // The first row must be fully visible; its top must not be scrolled above the list's top
        // padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return false;
        }
        // The last adapter row must be visible and its bottom must lie within the list's inner
        // height. For example, in a 1000 px list with 20 px bottom padding, the bottom must be at
        // 980 or less.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && listView.getChildAt(listView.getChildCount() - 1).getBottom()
                <= listView.getHeight() - listView.getPaddingBottom();
    }
}
