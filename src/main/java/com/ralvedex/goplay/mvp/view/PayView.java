/*
 * Supplies the order id, payment type and prices; PayInfo comes back through either an Alipay or a
 * WeChat Pay callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface PayView extends BaseView {
    void aliPay(PayInfo message);

    void weChatPay(PayInfo message);

    String getOrderid();

    String getResultPayType();

    String getPayprice();

    String getPreprice();
}
