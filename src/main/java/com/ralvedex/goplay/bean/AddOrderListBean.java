/*
 * Carries one add-on order: its id, time and price, kept as strings, plus its goods as
 * OrderDetailsGoodListBean entries. The fields are plain getter and setter pairs with no checks,
 * so any value, null included, is stored as given.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class AddOrderListBean extends BaseBean {
    private String addorderid;//加单号
    private String addorderdatetime;//加单时间
    private String addorderprice;//加单金额
    private List<OrderDetailsGoodListBean> goodslist;

    public String getAddorderid() {
        return addorderid;
    }

    public void setAddorderid(String addorderid) {
        this.addorderid = addorderid;
    }

    public String getAddorderdatetime() {
        return addorderdatetime;
    }

    public void setAddorderdatetime(String addorderdatetime) {
        this.addorderdatetime = addorderdatetime;
    }

    public String getAddorderprice() {
        return addorderprice;
    }

    public void setAddorderprice(String addorderprice) {
        this.addorderprice = addorderprice;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<OrderDetailsGoodListBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<OrderDetailsGoodListBean> goodslist) {
        this.goodslist = goodslist;
    }


}
