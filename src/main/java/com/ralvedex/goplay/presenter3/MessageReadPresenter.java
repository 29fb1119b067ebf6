/*
 * Marks one message as read for the current member through ActionRequest and reports success to
 * the screen. A dialog loading indicator is shown when the request starts or is retried. It is
 * dismissed on cancel, on error and on network failure, and on success only while the activity is
 * alive. Failures are reported only by toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.WaitView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.MessageReadView;
import com.ralvedex.goplay.request2.ActionRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class MessageReadPresenter extends BasePresenter implements WaitView {

    private final MessageReadView view;
    private final ActionRequest request;

    public MessageReadPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (MessageReadView) view;
        request = new ActionRequest(this);
    }

    public void markRead(String messageId) {
        view.showDialogLoading();
        // The member id is read from App on each call rather than stored in the presenter.
        request.load(App.getMemberId(), messageId);
    }


    @Override
    public void showWait() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.messageReadSuccess();
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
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
}
