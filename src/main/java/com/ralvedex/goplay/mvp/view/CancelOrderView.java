/*
 * Receives the id of the order whose cancellation succeeded.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * 取消订单V曾
 */

public interface CancelOrderView extends BaseView {

    public void cancelOrderSuccess(String orderId);

}
