package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.OrderListBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface OrderPageView extends BaseView {

    /**
     * isFirst tells the view whether this is the first page.
     */
    void showOrderPage(List<OrderListBean> orders, boolean isFirst);
}
