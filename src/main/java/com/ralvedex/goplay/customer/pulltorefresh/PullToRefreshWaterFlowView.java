/*
 * Adapts the pull-to-refresh container to the two-column MultiColumnListView and asks the list
 * itself whether it can still scroll up or down to decide when a pull may start.
 */
package com.ralvedex.goplay.customer.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.ralvedex.goplay.customer.pulltorefresh.watterflow.MultiColumnListView;
import com.ralvedex.goplay.customer.pulltorefresh.watterflow.internal.PLA_AbsListView;

/**
 * Pull-to-refresh around a two-column waterfall list.
 */
public class PullToRefreshWaterFlowView extends PullToRefreshBase<MultiColumnListView> {

    public PullToRefreshWaterFlowView(Context context) {
        super(context);
    }

    public PullToRefreshWaterFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MultiColumnListView createRefreshableView(Context context, AttributeSet attrs) {
        return new MultiColumnListView(context);
    }

    /**
     * Scroll events of the inner list go to this listener.
     */
    public void setOnScrollListener(PLA_AbsListView.OnScrollListener listener) {
        // The listener is set on the inner list, not on this container.
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // The list is at its top when it cannot scroll any further upward; an empty list also
        // qualifies.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListAdapter adapter = getRefreshableView().getAdapter();
        // A missing or empty adapter blocks pull-up. Otherwise the list must be unable to scroll
        // any further down.
        return adapter != null && !adapter.isEmpty() && !getRefreshableView().canScrollVertically(1);
    }
}
