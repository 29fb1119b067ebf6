/*
 * Loads the member's message list, either fresh or from history, and keeps the screen in one of
 * two modes chosen by firstLoad. Until the first result arrives, loading and errors use the
 * full-screen loading and exception pages. After that, errors end the refresh state and show a
 * toast instead. Only showMessages changes the flag, and only to false, so a later load never
 * returns to full-screen mode.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.MessageBean;
import com.ralvedex.goplay.model.contract.MessageListView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.request2.MessageListCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class MessageListPresenter extends BasePresenter implements MessageListView {

    private final com.ralvedex.goplay.mvp.view.MessageListView view;
    private final MessageListCallback request;
    // Full-screen loading and error pages are only used until the first result arrives
    private boolean firstLoad = true;

    public MessageListPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (com.ralvedex.goplay.mvp.view.MessageListView) view;
        request = new MessageListCallback(this);
    }

    public void loadMessages(boolean isRefresh) {
        if (firstLoad) {
            view.showLoading();
        }
        // isRefresh is passed through unchanged; the presenter keeps no page or offset state of
        // its own.
        request.loadMessages(App.getMemberId(), isRefresh);
    }

    public void loadMoreMessages(boolean isLoadMore) {
        if (firstLoad) {
            view.showLoading();
        }

        // Follows the same loading rule as loadMessages; only the request method differs.
        request.loadMessageHistory(App.getMemberId(), isLoadMore);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        if (firstLoad) {
            view.showLoading();
        }
        request.retry();
    }

    @Override
    public void onNetworkError() {
        if (firstLoad) {
            view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            view.onRefreshComplete();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void onError(int code, String message) {
        if (firstLoad) {
            view.showException(request.getUrl(), message);
        } else {
            view.onRefreshComplete();
            ToastUtils.showLongToast(message);
        }
    }

    @Override
    public void showMessages(List<MessageBean> messages, boolean hasMore) {
        // The flag is cleared before the liveness check, so the mode switches even if the screen
        // has already closed.
        firstLoad = false;
        if (isActivityAlive()) {
            view.onRefreshComplete();
            view.dismissLoadingView();
            view.getMessgeSuccess(messages, hasMore);
        }
    }
}
