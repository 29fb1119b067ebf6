/*
 * Links a third-party login to a phone number by first checking the phone and verification code on
 * a ThirdRelateView. It then sends them through LoginWithLocationPresenter with the third-party
 * id, login mode, nickname, push flag, device id and avatar URL. The resulting LoginBean comes
 * back through LoginBeanAltView and is passed to the view.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ThirdRelateView;
import com.ralvedex.goplay.model.contract.LoginBeanAltView;
import com.ralvedex.goplay.request2.LoginWithLocationPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ThirdRelatePresenter extends BasePresenter implements LoginBeanAltView {

    private final LoginWithLocationPresenter presenter;
    private final ThirdRelateView view;

    public ThirdRelatePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (ThirdRelateView) baseView;
        presenter = new LoginWithLocationPresenter(this);
    }

    public void bindThirdParty() {
        // Only the phone and code are required; the other values are sent as read, empty or not.
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入电话号码");
        } else if (EmptyUtils.isEmptyString(view.getVerification())) {
            ToastUtils.showLongToast("请输入验证码");
        } else {
            view.showDialogLoading();
            presenter.loginWithLocation(view.getThirdId(), view.getLoginMode(), view.getTelphone(),
                    view.getVerification(), view.getNickName(), view.getPushed(), view.getDeviceId_2(), view.getHeadUrl());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        // Retry re-issues the request without reopening the loading dialog.
        presenter.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showLoginBeanAlt(LoginBean loginBean) {
        // When the activity is no longer alive, the LoginBean is dropped.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.thirdRelateSuccess(loginBean);
        }
    }

}
