package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.OrderListBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface OrderPageView extends BaseView {

    /**
     * hasMore tells the view whether more pages may follow.
     */
    void showOrderPage(List<OrderListBean> orders, boolean hasMore);
}
