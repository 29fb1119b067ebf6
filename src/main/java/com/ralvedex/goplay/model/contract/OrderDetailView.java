/*
 * View contract that receives a NightclubInfo and an OrderDetailsBean together in one call, plus
 * BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.OrderDetailsBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface OrderDetailView extends BaseView {

    void showOrderDetail(NightclubInfo nightclubInfo, OrderDetailsBean orderDetailsBean);
}
