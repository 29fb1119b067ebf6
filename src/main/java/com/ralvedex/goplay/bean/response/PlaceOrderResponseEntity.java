/*
 * Response entity that adds a single OrderInfo field, orderinfo, to the base response fields, with
 * a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.OrderInfo;

public class PlaceOrderResponseEntity extends BaseResponseEntity {

    private OrderInfo orderinfo;

    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderInfo orderinfo) {
        this.orderinfo = orderinfo;
    }
}
