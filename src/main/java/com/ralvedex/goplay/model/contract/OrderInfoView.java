/*
 * View contract that receives one OrderInfo, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.model.callback.BaseView;

public interface OrderInfoView extends BaseView {

    void showOrderInfo(OrderInfo orderInfo);
}
