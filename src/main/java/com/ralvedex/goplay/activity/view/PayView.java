package com.ralvedex.goplay.activity.view;

import com.ralvedex.goplay.bean.response.PayInfo;

/**
 * The payment screen: the order and price to pay, the chosen way, and the start of the payment
 * with the info the server returned.
 */
public interface PayView extends LoadingView {

    void weChatPay(PayInfo payInfo);

    void aliPay(PayInfo payInfo);

    /**
     * Index of the chosen payment way, sent as paytype.
     */
    int getPayWay();

    String getOrderid();

    String getPayprice();
}
