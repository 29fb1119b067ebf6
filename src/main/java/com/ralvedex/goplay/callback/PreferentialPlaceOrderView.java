/*
 * Delivers the PreferentialPlaceOrderResponse from placing an order, alongside BaseView's
 * completion and error callbacks.
 */
package com.ralvedex.goplay.callback;

import com.ralvedex.goplay.bean.response.PreferentialPlaceOrderResponse;

/**
 * 优惠下单回调接口
 */

public interface PreferentialPlaceOrderView extends BaseView {

    void onPlaceOrderResult(PreferentialPlaceOrderResponse order);
}
