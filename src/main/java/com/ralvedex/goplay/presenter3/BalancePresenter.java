/*
 * Loads the current member's account balance and passes it to an AccountBalanceView, together with
 * two flags. showLoading covers the request. Network and server failures both switch to an
 * exception state that carries the request URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.AccountBalanceView;
import com.ralvedex.goplay.request2.AccountBalancePresenter;
import com.ralvedex.goplay.model.contract.StringFlagsView;
import com.ralvedex.goplay.utils2.ColorUtils;

public class BalancePresenter extends BasePresenter implements StringFlagsView {
    private final AccountBalanceView view;
    private final AccountBalancePresenter model;

    public BalancePresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (AccountBalanceView) view;
        model = new AccountBalancePresenter(this);
    }

    public void loadBalance() {
        view.showLoading();
        model.loadBalance(App.getMemberId());
    }

    @Override
    public void onCancel() {
        // The request is cancelled before the loading view is dismissed.
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        // Neither failure path dismisses the loading view here; each goes straight to
        // showException.
        view.showException(model.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.showException(model.getUrl(), msg);
    }

    @Override
    public void onRetry() {
        view.showLoading();
        model.retry();
    }

    @Override
    public void showStringFlags(String balance, boolean isAuth, boolean hasPassword) {
        // The flags are forwarded only while the activity is alive.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // balance goes to setBalance and again, with both flags, to the success callback.
            view.setBalance(balance);
            view.getAccountBalanceSuccess(balance, isAuth, hasPassword);
        }
    }
}
