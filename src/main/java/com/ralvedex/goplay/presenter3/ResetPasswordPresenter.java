/*
 * Sets a new password for the member id the view holds. submitReset checks the member id and
 * password from the view, then sends them with the phone number through ChangePasswordRequest2. A
 * missing member id or password shows a toast and sends nothing. The dialog loading indicator is
 * closed on cancel, error and network failure, and on success only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.RefreshDoneView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ResetPasswordView;
import com.ralvedex.goplay.request2.ChangePasswordRequest2;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ResetPasswordPresenter extends BasePresenter implements RefreshDoneView {
    private final ResetPasswordView view;
    private final ChangePasswordRequest2 request;

    public ResetPasswordPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ResetPasswordView) view;
        request = new ChangePasswordRequest2(this);
    }


    public void submitReset() {
        // The member id is checked first. The phone number is not checked and is sent as the view
        // returns it.
        if (EmptyUtils.isEmptyString(view.getMemberid())) {
            ToastUtils.showLongToast("数据错误,返回重试");
        } else if (EmptyUtils.isEmptyString(view.getPassword())) {
            ToastUtils.showLongToast("请输入密码");
        } else {
            view.showDialogLoading();
            request.submit(view.getMemberid(), view.getTelphone(), view.getPassword());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry resends without showing the loading dialog again.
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
    public void showRefreshDone() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.resetPassword();
        }
    }
}
