package com.ralvedex.goplay.activity.view;

import com.ralvedex.goplay.bean.response.PreferentialOrderBean;

import java.util.List;

/**
 * The discount order list: shows a page of orders and holds the order whose status is changed.
 */
public interface PreferentialOrderView extends LoadingView {

    /**
     * Shows the orders loaded so far; hasMoreData tells whether pull-up can load more.
     */
    void setPerentialOrderList(List<PreferentialOrderBean> list, boolean hasMoreData);

    void setOrderId(String orderId);

    void setPreferstatus(String preferstatus);

    String getOrderId();

    String getPreferstatus();

    void modifyPreferentialOrderStateSuccess();
}
