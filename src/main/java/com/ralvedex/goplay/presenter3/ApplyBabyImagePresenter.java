/*
 * Submits the current baby id through a single-field request and reports the outcome to a
 * BabyImageSubmitView. submitApplyBabyImage shows a loading dialog and starts the request. The
 * request object is built with this presenter as its listener, and the contract callbacks below
 * close the dialog and then either confirm success or show a long toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BabyImageSubmitView;
import com.ralvedex.goplay.request2.SingleFieldSubmitPresenter;
import com.ralvedex.goplay.model.contract.ApplyBabyImageContract;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ApplyBabyImagePresenter extends BasePresenter implements ApplyBabyImageContract {
    private final BabyImageSubmitView view;
    private final SingleFieldSubmitPresenter model;

    public ApplyBabyImagePresenter(Activity activity, BaseView view) {
        super(activity, view);
        // The cast throws ClassCastException unless the view passed in implements
        // BabyImageSubmitView.
        this.view = (BabyImageSubmitView) view;
        model = new SingleFieldSubmitPresenter(this);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }

    public void submitApplyBabyImage() {
        view.showDialogLoading();
        model.submitValue(App.getBabyId());
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }

    @Override
    public void onSubmitSuccess() {
        // The view is touched only while the activity is alive, so a success that arrives after
        // the screen has gone is dropped; the error callbacks make no such check.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.applyBabyImageSubmitSuccess();
        }
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        // Network failures show a fixed string resource, while server errors show the message
        // exactly as received.
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
