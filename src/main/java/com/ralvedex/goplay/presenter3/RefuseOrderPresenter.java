/*
 * Submits an order action with a reason and a status for the current member through a
 * SubmitActionCallback, and tells a RefuseView when it is done. The dialog loader is shown on
 * submit and on retry, and every outcome dismisses it. refuseSuccess runs only while the activity
 * is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.RefuseView;
import com.ralvedex.goplay.request2.SubmitActionCallback;
import com.ralvedex.goplay.model.contract.TipDoneView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class RefuseOrderPresenter extends BasePresenter implements TipDoneView {
    private final SubmitActionCallback request;
    private final RefuseView view;


    public RefuseOrderPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (RefuseView) view;
        request = new SubmitActionCallback(this);
    }

    public void refuseOrder(String reason, String orderId, String status) {
        view.showDialogLoading();
        // The reason and order id change places here: the request takes the member id, order id,
        // reason and status in that order.
        request.submitAction(App.getMemberId(), orderId, reason,status);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // The loader is shown again because the failure before a retry had dismissed it.
        view.showDialogLoading();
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
    public void showTipDone() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.refuseSuccess();
        }
    }
}
