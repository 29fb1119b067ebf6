/*
 * Starts a payment for an order described by a PayView, either plain or with a prepaid amount,
 * through a PayCallback. The pay type is parsed from the view before the request is sent and kept
 * in payType. showPay receives only the PayInfo and uses that stored type to route it to the
 * view's Alipay or WeChat method. Any other type only dismisses the loader.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PayView;
import com.ralvedex.goplay.request2.PayCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class PayPresenter extends BasePresenter implements com.ralvedex.goplay.model.contract.PayView {

    private final PayCallback request;
    private final PayView view;
    /**
     * Set by payOrder and payPreOrder, and read by showPay when the result arrives.
     */
    private PayType payType;

    public PayPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PayView) view;
        request = new PayCallback(this);
    }

    public void payOrder() {
        view.showDialogLoading();
        request.cancel();
        payType = PayType.fromString(view.getResultPayType());
        // getResultPayType is read twice, once to derive payType and once as the string sent with
        // the request, so the view must return the same value both times.
        request.submitPayment(view.getOrderid(), view.getResultPayType(), view.getPayprice());

    }

    public void payPreOrder() {
        view.showDialogLoading();
        request.cancel();
        payType = PayType.fromString(view.getResultPayType());
        // The argument order differs from payOrder: preprice and payprice come before the pay type
        // string here.
        request.submitPaymentWithCoupon(view.getOrderid(), view.getPreprice(), view.getPayprice(), view.getResultPayType());
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry reshows the loader because the failure that led to it had dismissed it.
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
    public void showPay(PayInfo payInfo) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // For example, when PayType.fromString mapped the view's string to WECHAT, the PayInfo
            // goes to weChatPay and aliPay is not called.
            switch (payType) {
                case ALIPAY:
                    view.aliPay(payInfo);
                    break;
                case WECHAT:
                    view.weChatPay(payInfo);
                    break;
                default:
                    break;
            }
        }
    }
}
