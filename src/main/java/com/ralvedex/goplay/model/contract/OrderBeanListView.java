/*
 * View contract that receives a page of OrderBean items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface OrderBeanListView extends BaseView {

    void showOrderBeans(List<OrderBean> orders, boolean hasMore);
}
