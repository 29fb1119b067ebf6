/*
 * Adds contact, coupon and payment type fields to the booking form, plus a callback that shows the
 * resulting OrderInfo.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.OrderInfo;

public interface PlaceOrderView extends PlaceOrderFormView {
    String getContactName();

    String getContactPhone();

    String getCouponId();

    String getPayType();

    void showOrder(OrderInfo data);
}
