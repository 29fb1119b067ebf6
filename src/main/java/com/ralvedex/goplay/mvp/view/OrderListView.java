/*
 * Supplies the order type filter and receives OrderBean pages together with a hasNext flag.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface OrderListView extends RefreshView {
    void getOrdersSuccess(List<OrderBean> list, boolean hasNext);

    String getOrdersType();
}
