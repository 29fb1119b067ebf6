/*
 * Submits payment for an order through BabyPayOrderRequest and, on success, passes the whole reply
 * bean to a PaySuccessListener. The api object is created around this callback. pay starts the
 * call, and onResponse or onFailure handle the result. cancel, getUrl and retry forward to the
 * same object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.PaySuccessListener;
import com.ralvedex.goplay.request.BabyPayOrderRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付请求
 */

public class PayRequest extends BaseCallback<PayResponse> {

    private final PaySuccessListener view;
    private final BabyPayOrderRequest api;

    public PayRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements PaySuccessListener.
        this.view = (PaySuccessListener) view;

        api = new BabyPayOrderRequest(this);
    }

    /** 支付 */
    public void pay(String orderId, String payMoney, String payType, String payState) {
        // Arguments are forwarded in the order orderId, payMoney, payType, payState. All are strings,
        // so swapped arguments compile without error.
        api.payOrder(orderId, payMoney, payType, payState);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
        PayResponse bean = response.body();

        // On success the entire PayResponse goes to the view, not a single field. A null body or a
        // failing flag shows an error.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showPayResult(bean);
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<PayResponse> call, Throwable t) {
        // Failures for which isThrowable returns false produce no view call.
        if (isThrowable(t))
            view.showError();
    }
}
