/*
 * Holds a list of OrderListBean orders. Its getter and setter share one list reference, with no
 * copying and no null handling.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListResponseEntity extends BaseResponseEntity {

    private List<OrderListBean> orderlist;

    public List<OrderListBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderListBean> orderlist) {
        this.orderlist = orderlist;
    }
}
