/*
 * Requests payment info for an order and passes the payinfo part of the response to a PayInfoView.
 * A dialog covers the request. Failures close it and show a long toast; network failures use the
 * plain network_error string.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PayInfoView;
import com.ralvedex.goplay.request2.PayRequest;
import com.ralvedex.goplay.model.contract.PaySuccessListener;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class PayPresenter2 extends BasePresenter implements PaySuccessListener {
    private final PayInfoView view;
    private final PayRequest model;

    public PayPresenter2(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PayInfoView) view;
        model = new PayRequest(this);
    }

    public void requestPayInfo(String orderId, String payMoney, PayType payType, String orderType) {
        view.showDialogLoading();
        // The pay type is sent as its code in text form, so a code of 2 becomes "2". A null
        // payType throws NullPointerException after the dialog is already shown.
        model.pay(orderId, payMoney, payType.getCode() + "", orderType);
    }

    @Override
    public void showPayResult(PayResponse result) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // Only the payinfo value reaches the view, and only while the activity is alive.
            view.requestPayInfoSuccess(result.getPayinfo());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        // The dialog is dismissed before the request is cancelled.
        model.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
