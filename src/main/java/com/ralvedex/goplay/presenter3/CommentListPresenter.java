/*
 * Loads the member's comment list page by page and sends it to a CommentsView. isFirstLoad decides
 * how loading and errors are shown. Until the first list arrives while the activity is alive,
 * loading uses the full-screen showLoading and errors switch to showException with the request
 * URL. After that, loads show no loader, and errors only dismiss the loader and show a toast.
 * CommentsRequest calls back into this presenter with the list and an append flag.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.model.contract.CommentListListener;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.CommentsView;
import com.ralvedex.goplay.request2.CommentsRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class CommentListPresenter extends BasePresenter implements CommentListListener {

    private final CommentsView commentListView;
    private final CommentsRequest commentListModel;

    /**
     * Stays true until the first successful delivery and is never reset here, so later loads keep
     * the quiet loading and toast-only errors.
     */
    private boolean isFirstLoad = true;

    public CommentListPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        commentListView = (CommentsView) baseView;
        commentListModel = new CommentsRequest(this);
    }

    public void loadComments(boolean isLoadMore) {
        if (isFirstLoad) commentListView.showLoading();
        commentListModel.loadComments(App.getMemberId(), isLoadMore);
    }

    @Override
    public void onRetry() {
        if (isFirstLoad) commentListView.showLoading();
        commentListModel.retry();
    }

    @Override
    public void showCommentList(List<CommentBean> commentList, boolean isAppend) {
        if (isActivityAlive()) {
            // The flag flips only on a successful result, so a first load that fails keeps showing
            // the exception screen on each retry until data arrives.
            if (isFirstLoad) {
                commentListView.dismissLoadingView();
                isFirstLoad = false;
            }
            commentListView.getCommentsSuccess(commentList, isAppend);
        }
    }

    @Override
    public void onCancel() {
        commentListModel.cancel();
        commentListView.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        if (isFirstLoad) {
            commentListView.showException(commentListModel.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            commentListView.dismissLoadingView();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (isFirstLoad) {
            commentListView.showException(commentListModel.getUrl(), msg);
        } else {
            commentListView.dismissLoadingView();
            ToastUtils.showLongToast(msg);
        }
    }
}
