package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.activity.view.PayView;
import com.ralvedex.goplay.bean.request.PayRequestEntity;
import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.customwidge.PaySelectView;
import com.ralvedex.goplay.request.PayModel;
import com.ralvedex.goplay.request.PaymentRequest;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the payment parameters of an order (older pay screen) and hands them to the
 * view for the way the user picked: WeChat or Alipay.
 */
public class PayPresenter implements Callback<PayResponse> {
    private final PayView view;
    private final PaymentRequest orderPayment;
    private final PayModel preferentialPayment;

    public PayPresenter(PayView view) {
        this.view = view;
        orderPayment = new PaymentRequest(this);
        preferentialPayment = new PayModel(this);
    }

    /**
     * 订单支付 (Temp/payment) with the prices and pay type in the request.
     */
    public void requestPay(PayRequestEntity payRequest) {
        orderPayment.submit(payRequest.orderid, payRequest.preprice, payRequest.payprice, payRequest.paytype);
    }

    /**
     * 优惠买单支付 (Temp/pay) with the view's order, pay way and price.
     */
    public void requestPreferentialPay() {
        preferentialPayment.submit(view.getOrderid(), "" + view.getPayWay(), view.getPayprice());
    }

    @Override
    public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
        PayResponse body = response.body();
        if (body == null) {
            ToastUtils.showToast("请求失败,请稍后重试");
        } else if (body.isSuccess()) {
            switch (view.getPayWay()) {
                case PaySelectView.WAY_WECHAT:
                    view.weChatPay(body.getPayinfo());
                    break;
                case PaySelectView.WAY_ALIPAY:
                    view.aliPay(body.getPayinfo());
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.showToast(body.getResdes());
        }
    }

    /**
     * A cancelled call stays silent.
     */
    @Override
    public void onFailure(Call<PayResponse> call, Throwable t) {
        if (!call.isCanceled() && t instanceof IOException) {
            ToastUtils.showToast("网络连接失败!");
        } else if (!call.isCanceled()) {
            ToastUtils.showToast("请求失败,请稍后重试");
        }
    }
}
