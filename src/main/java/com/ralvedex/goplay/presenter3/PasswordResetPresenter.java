/*
 * Resets a password for the member using an SMS code. submitPasswordReset checks that the
 * password, the repeated password and the code are non-empty, in that order. It shows a toast for
 * the first missing value and sends nothing. When all three are present, it shows a dialog loader
 * and sends the member id, both passwords run through SignatureHelper.md5Hex, and the code to
 * SubmitOrderRequest. The result returns through ResetView, where showReset tells the view only
 * while isActivityAlive holds.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.contract.ResetView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ForgetExtractPswView;
import com.ralvedex.goplay.request2.SubmitOrderRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class PasswordResetPresenter extends BasePresenter implements ResetView {

    private final ForgetExtractPswView passwordResetView;
    private final SubmitOrderRequest passwordResetModel;

    public PasswordResetPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        this.passwordResetView = (ForgetExtractPswView) baseView;
        passwordResetModel = new SubmitOrderRequest(this);
    }

    public void submitPasswordReset() {
        // Example: a filled password with an empty repeat stops at the second check, so the SMS
        // code is never examined.
        if (EmptyUtils.isEmptyString(passwordResetView.getPsw())) {
            ToastUtils.showLongToast("请输入密码");
        } else if (EmptyUtils.isEmptyString(passwordResetView.getRepsw())) {
            ToastUtils.showLongToast("请输入重复密码");
        } else if (EmptyUtils.isEmptyString(passwordResetView.getSmsCode())) {
            ToastUtils.showLongToast("请输入短信验证码");
        } else {
            passwordResetView.showDialogLoading();
            // Only the md5Hex forms of the passwords leave the presenter; the SMS code is sent as
            // typed.
            passwordResetModel.submitOrder(App.getMemberId(), SignatureHelper.md5Hex(passwordResetView.getPsw()), SignatureHelper.md5Hex(passwordResetView.getRepsw()), passwordResetView.getSmsCode());
        }
    }

    @Override
    public void showReset() {
        if (isActivityAlive()) {
            passwordResetView.dismissLoadingView();
            passwordResetView.forgetExtractInitPswSuccess();
        }
    }

    @Override
    public void onNetworkError() {
        passwordResetView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        passwordResetView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onCancel() {
        passwordResetView.dismissLoadingView();
        passwordResetModel.cancel();
    }

    @Override
    public void onRetry() {
        passwordResetView.showDialogLoading();
        passwordResetModel.retry();
    }
}
