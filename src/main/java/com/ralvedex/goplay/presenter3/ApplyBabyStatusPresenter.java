/*
 * Loads a count for the current member through a status request and hands it to an
 * ApplyBabyStatusView. Loading uses showLoading rather than a dialog. Both failure paths replace
 * the content with an exception state that carries the request's URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ApplyBabyStatusView;
import com.ralvedex.goplay.model.contract.CountView;
import com.ralvedex.goplay.utils2.ColorUtils;

public class ApplyBabyStatusPresenter extends BasePresenter implements CountView {
    private final ApplyBabyStatusView view;
    /**
     * Fully qualified because the request class has the same simple name as this presenter.
     */
    private final com.ralvedex.goplay.request2.ApplyBabyStatusPresenter model;

    public ApplyBabyStatusPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ApplyBabyStatusView) view;
        model = new com.ralvedex.goplay.request2.ApplyBabyStatusPresenter(this);
    }

    public void loadApplyBabyStatus() {
        view.showLoading();
        model.loadApplyStatus(App.getMemberId());
    }

    @Override
    public void onCancel() {
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        // There is no toast path here; network and server failures both go to showException,
        // differing only in the message text.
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
    public void showCount(int count) {
        // The count is passed on unchanged, and only while the activity is still alive.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.getApplyBabyStatusSuccess(count);
        }
    }
}
