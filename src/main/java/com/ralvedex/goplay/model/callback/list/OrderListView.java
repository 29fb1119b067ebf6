/*
 * View contract that receives a page of OrderListBean items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.OrderListBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {

    void showOrders(List<OrderListBean> orders, boolean hasMore);
}
