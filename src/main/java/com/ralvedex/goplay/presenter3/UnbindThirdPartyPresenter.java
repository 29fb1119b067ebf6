/*
 * Unbinds the third-party login from the member id held by App. unbindThirdParty reads the login
 * mode from the CancelRelatedThirdView and, if it is not empty, sends it through a FeedbackRequest
 * that has this presenter as its listener. A loading dialog covers the call. Failures close it and
 * show a toast, and success reaches cancelRelatedThirdSuccess only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.CancelRelatedThirdView;
import com.ralvedex.goplay.model.contract.FeedbackView;
import com.ralvedex.goplay.request2.FeedbackRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class UnbindThirdPartyPresenter extends BasePresenter implements FeedbackView {
    private final CancelRelatedThirdView view;
    private final FeedbackRequest request;

    public UnbindThirdPartyPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (CancelRelatedThirdView) view;
        request = new FeedbackRequest(this);
    }

    public void unbindThirdParty() {
        // If EmptyUtils judges the login mode empty, nothing is sent and no dialog opens; a fixed
        // failure toast is shown instead.
        if (EmptyUtils.isEmptyString(view.getLoginMode())) {
            ToastUtils.showLongToast("解绑失败,请重试");
            return;
        }
        view.showDialogLoading();
        // getLoginMode() is called a second time here, so the value sent is whatever the view
        // returns on this call.
        request.submitFeedback(App.getMemberId(), view.getLoginMode());
    }


    @Override
    public void onRetry() {
        // Only the request is rerun; the dialog is not reopened here.
        request.retry();
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }


    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        // code is ignored; only the server message reaches the user.
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onUnbindSuccess() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The dialog closes before the view is told that unbinding succeeded.
            view.cancelRelatedThirdSuccess();
        }
    }
}
