package com.ralvedex.goplay.activity;

import android.widget.ListView;

import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads my comments from the first page, pull up loads the next page.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyCommentActivity owner;

    CommentRefreshListener(MyCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.commentListHelper.loadComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.commentListHelper.loadComments(false);
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        // The end of the list is already shown; nothing is requested.
    }
}
