/*
 * Holds a list of OrderListBean under the field name bestowlist. The getter and setter share the
 * same list reference.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class GivingOrderResponseEntity extends BaseResponseEntity{
    private List<OrderListBean> bestowlist;

    public List<OrderListBean> getBestowlist() {
        return bestowlist;
    }

    public void setBestowlist(List<OrderListBean> bestowlist) {
        this.bestowlist = bestowlist;
    }
}
