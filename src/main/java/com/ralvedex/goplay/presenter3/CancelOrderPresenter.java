/*
 * Sends an order cancellation through a SimpleRequest, which has this presenter as its listener,
 * and reports the outcome to a CancelOrderView. A loading dialog covers the call and any retry.
 * The string result is both shown as a toast and passed to cancelOrderSuccess. Failures only close
 * the dialog and show a message.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.CancelOrderView;
import com.ralvedex.goplay.model.contract.StringResultListener;
import com.ralvedex.goplay.request2.SimpleRequest;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 撤单订单提交
 */
public class CancelOrderPresenter extends BasePresenter implements StringResultListener {
    private final CancelOrderView view;
    private final SimpleRequest request;

    public CancelOrderPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (CancelOrderView) view;
        request = new SimpleRequest(this);
    }

    /**
     * The order id and club id go to the request unchanged, together with the member id read
     * from App.
     */
    public void cancelOrder(String orderId, String nightclubId) {
        view.showDialogLoading();
        request.send(App.getMemberId(), orderId, nightclubId);
    }

    @Override
    public void showStringResult(String result) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The server's result string is shown to the user as is and is then passed on to the
            // view as well.
            ToastUtils.showLongToast(result);
            view.cancelOrderSuccess(result);
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        // The dialog closes before the request is cancelled, so the view is cleared even if cancel
        // takes time.
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        // A fixed inline message is shown here instead of a string resource.
        ToastUtils.showLongToast("网络异常,请重试!");
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        // code is ignored; only the server message reaches the user.
        ToastUtils.showLongToast(message);
    }
}
