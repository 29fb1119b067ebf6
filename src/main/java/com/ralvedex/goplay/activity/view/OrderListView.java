/*
 * A loading-state view contract that receives an order list with hasMore and isBottom paging
 * flags.
 */
package com.ralvedex.goplay.activity.view;

import com.ralvedex.goplay.bean.OrderListBean;

import java.util.List;

public interface OrderListView extends LoadingView {

    void showOrders(List<OrderListBean> result, boolean hasMore, boolean isBottom);

}
