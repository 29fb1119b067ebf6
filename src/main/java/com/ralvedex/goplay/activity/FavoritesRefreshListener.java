package com.ralvedex.goplay.activity;

import android.widget.ListView;

import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads my favorites from the first page, pull up loads the next page.
 */
class FavoritesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FavoritesActivity owner;

    FavoritesRefreshListener(FavoritesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.favoritesHelper.requestFavorites(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.favoritesHelper.requestFavorites(false);
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        // The end of the list is already shown; nothing is requested.
    }
}
