/*
 * Requests a verification code for the phone on a ValidateCodeView, taking the code type from the
 * view as well, and reports success through the SkipView callback. The caller decides whether the
 * phone must be non-empty. The loading dialog opens before each send or retry, and each callback
 * closes it.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ValidateCodeView;
import com.ralvedex.goplay.model.contract.SkipView;
import com.ralvedex.goplay.request2.ValidateCodePresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class SendValidatePresenter extends BasePresenter implements SkipView {

    private final ValidateCodePresenter presenter;
    private final ValidateCodeView view;

    public SendValidatePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (ValidateCodeView) baseView;
        presenter = new ValidateCodePresenter(this);
    }

    public void sendValidateCode(boolean isCheckPhone) {
        // With isCheckPhone false, an empty phone is not rejected and the request goes out with
        // whatever the field holds.
        if (isCheckPhone && EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入手机号");
        } else {
            view.showDialogLoading();
            presenter.sendValidateCode(view.getTelphone(), view.getValidateCodeType());
        }
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        presenter.retry();
    }

    @Override
    public void showSkip() {
        // If the activity is gone, the dialog is left open and no success is reported.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.sendValidateSuccess();
        }
    }

    @Override
    public void onCancel() {
        presenter.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

}
