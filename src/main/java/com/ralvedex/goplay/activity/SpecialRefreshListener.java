package com.ralvedex.goplay.activity;

import android.widget.ListView;

import com.ralvedex.goplay.activity.helper.SpecialListHelper;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads the specials from the first page, pull up loads the next page.
 */
class SpecialRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecialListActivity owner;

    SpecialRefreshListener(SpecialListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.specialHelper.loadSpecials(true, SpecialListHelper.SWhere.SPECIAL);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.specialHelper.loadSpecials(false, SpecialListHelper.SWhere.SPECIAL);
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        // The end of the list is already shown; nothing is requested.
    }
}
