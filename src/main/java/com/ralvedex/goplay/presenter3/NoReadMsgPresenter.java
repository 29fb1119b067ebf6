/*
 * Fetches the unread message count for the current member through a NoReadMsgRequest and hands the
 * resulting NoReadMsgNumBean to a NoReadMsgView. Each loadNoReadMsg call chooses whether a loading
 * view appears and stores that choice in showLoading, so onRetry repeats the choice of the last
 * load. Errors only dismiss the loader and show a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NoReadMsgNumBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.NoReadMsgView;
import com.ralvedex.goplay.request2.NoReadMsgRequest;
import com.ralvedex.goplay.model.contract.UnreadCountView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class NoReadMsgPresenter extends BasePresenter implements UnreadCountView {

    private final NoReadMsgRequest request;
    private final NoReadMsgView view;
    /**
     * Holds false until the first loadNoReadMsg call. onRetry reads it.
     */
    private boolean showLoading;

    public NoReadMsgPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (NoReadMsgView) view;
        request = new NoReadMsgRequest(this);
    }

    public void loadNoReadMsg(boolean showLoading) {
        // Stored before the request is sent, so a later retry shows the loader only if this load
        // did.
        this.showLoading = showLoading;
        if (showLoading)
            view.showLoading();
        request.load(App.getMemberId());
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        if (showLoading)
            view.showLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showUnreadCount(NoReadMsgNumBean noReadMsgNumBean) {
        // A count that arrives after the activity is gone is discarded without touching the view.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.getNoReadMsgSuccess(noReadMsgNumBean);
        }

    }
}
