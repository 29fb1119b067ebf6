package com.ralvedex.goplay.activity;

import android.widget.ScrollView;

import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;

/**
 * Pulling the home page down loads all home data again.
 */
class MainRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MainActivity owner;

    MainRefreshListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        owner.mainHelper.loadHomeData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The home page has no further page to load.
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ScrollView> refreshView) {
        // The end of the list is already shown; nothing is requested.
    }
}
