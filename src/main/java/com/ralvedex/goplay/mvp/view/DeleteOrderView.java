/*
 * Callback for a successful order deletion; no data is passed back.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * # 删除订单 V 层 #
 */

public interface DeleteOrderView extends BaseView {

    public void deleteOrderSuccess();

}
