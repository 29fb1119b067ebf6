/*
 * Checks the phone number and code from an AuthView, then submits them with the member id. Empty
 * fields are rejected with a toast before any dialog or request. Once the request runs, a dialog
 * stays up until a callback closes it. Success calls authSuccess, and failures show a long toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.AuthView;
import com.ralvedex.goplay.request2.SubmitRequest;
import com.ralvedex.goplay.model.contract.AuthContract;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class AuthPresenter extends BasePresenter implements AuthContract {
    private final AuthView view;
    private final SubmitRequest model;

    public AuthPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (AuthView) view;
        model = new SubmitRequest(this);
    }

    public void submitAuth() {
        // The phone number is checked first, so when both fields are empty only the phone prompt
        // appears. What counts as empty is up to EmptyUtils.isEmptyString.
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入电话号码");
        } else if (EmptyUtils.isEmptyString(view.getCode())) {
            ToastUtils.showLongToast("请输入验证码");
        } else {
            view.showDialogLoading();
            // The getters are read again here rather than cached, so the values sent are whatever
            // the view holds at this moment.
            model.submit(App.getMemberId(), view.getTelphone(), view.getCode());
        }
    }

    @Override
    public void onAuthSuccess() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.authSuccess();
        }
    }

    @Override
    public void onCancel() {
        // The request is cancelled before the dialog is dismissed.
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }
}
