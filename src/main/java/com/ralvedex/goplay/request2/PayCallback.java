/*
 * Starts a payment either plainly through PayModel or with a coupon through PaymentRequest, and
 * shows the returned pay info on a PayView. Both requests report to this callback. withCoupon
 * records which request was sent last, so getUrl and retry target the same one, while cancel
 * cancels both.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.PayView;
import com.ralvedex.goplay.request.PayModel;
import com.ralvedex.goplay.request.PaymentRequest;

import retrofit2.Call;
import retrofit2.Response;

public class PayCallback extends BaseCallback<PayResponse> {

    private final PayView view;
    private final PayModel payModel;
    private final PaymentRequest payWithCouponModel;
    /**
     * Set before each submit so that getUrl and retry match the request currently in flight.
     */
    private boolean withCoupon;//the last payment sent: with coupon true, plain false

    public PayCallback(BaseView view) {
        super(view);
        this.view = (PayView) view;
        payModel = new PayModel(this);
        payWithCouponModel = new PaymentRequest(this);
    }

    public void submitPayment(String orderId, String payType, String payPrice) {
        // After submitPaymentWithCoupon then submitPayment, this false makes retry call
        // payModel.execute rather than the coupon request.
        withCoupon = false;
        payModel.submit(orderId, payType, payPrice);
    }

    /**
     * prePrice and payPrice are forwarded in exactly this order. Both are strings, so swapping
     * them still compiles.
     */
    public void submitPaymentWithCoupon(String orderId, String prePrice, String payPrice, String payType) {
        withCoupon = true;
        payWithCouponModel.submit(orderId, prePrice, payPrice, payType);
    }


    @Override
    public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
        final PayResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Both requests deliver a PayResponse, so one handler serves either path; getPayinfo
            // is passed without a null check.
            view.showPay(res.getPayinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<PayResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Failures show only when isThrowable(t) is true.
            view.showError();
        }
    }

    @Override
    public void cancel() {
        // Both requests are cancelled, because either may be pending whatever withCoupon says.
        payModel.cancelPending();
        payWithCouponModel.cancelPending();
    }

    @Override
    public String getUrl() {
        return withCoupon ? payWithCouponModel.getPath() : payModel.getPath();
    }

    @Override
    public void retry() {
        if (withCoupon) {
            payWithCouponModel.execute();
        } else {
            payModel.execute();
        }
    }
}
