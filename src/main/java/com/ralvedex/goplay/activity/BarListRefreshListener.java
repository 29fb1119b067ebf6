package com.ralvedex.goplay.activity;

import android.widget.ListView;

import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads the bar list from the first page with the current filter, pull up loads the
 * next page.
 */
class BarListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BarListActivity owner;

    BarListRefreshListener(BarListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.helper.requestNightclubList(owner.requestEntity, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.helper.requestNightclubList(owner.requestEntity, false);
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        // The end of the list is already shown; nothing is requested.
    }
}
