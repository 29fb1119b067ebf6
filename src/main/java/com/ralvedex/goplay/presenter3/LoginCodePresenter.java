/*
 * Checks that a phone number was entered on a ThirdHistoryView, then asks
 * RelatedVerificationCallback to verify it against the third-party id and login mode. Results come
 * back through the BoolStringAltView callbacks. login and loginAlternate share the same check and
 * request and differ only in the final argument. The reply either reports existing history with a
 * message or signals that a code was sent.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ThirdHistoryView;
import com.ralvedex.goplay.model.contract.BoolStringAltView;
import com.ralvedex.goplay.request2.RelatedVerificationCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class LoginCodePresenter extends BasePresenter implements BoolStringAltView {

    private final RelatedVerificationCallback presenter;
    private final ThirdHistoryView view;

    public LoginCodePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (ThirdHistoryView) baseView;
        presenter = new RelatedVerificationCallback(this);
    }

    public void login() {
        if (checkPhone()) {
            view.showDialogLoading();
            // The last argument is an empty string here and "1" in loginAlternate, the only
            // difference between the two paths.
            presenter.verifyRelated(App.getMemberId(), view.getTelphone(), view.getThirdId(), view.getLoginMode(), "");
        }
    }

    public void loginAlternate() {
        if (checkPhone()) {
            view.showDialogLoading();
            presenter.verifyRelated(App.getMemberId(), view.getTelphone(), view.getThirdId(), view.getLoginMode(), "1");
        }
    }

    /**
     * Shows the toast itself, so callers only need the boolean to decide whether to send.
     */
    private boolean checkPhone() {
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入手机号码");
            return false;
        }
        return true;
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        // Re-issues the last request without showing the loading dialog again.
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
    public void showBoolStringAlt(boolean isSend, String msg) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // true routes msg to hasHistory; false ignores msg and calls sendCodeSuccess.
            if (isSend) {
                view.hasHistory(msg);
            } else {
                view.sendCodeSuccess();
            }
        }
    }

}
