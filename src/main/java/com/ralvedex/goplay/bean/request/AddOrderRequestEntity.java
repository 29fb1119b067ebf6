/*
 * Request body for adding an order: the club, the prepaid item name and price, the goods list, the
 * room, the payment amount, the arrival time, contact details, a message, a currency field and the
 * club type.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.base.BaseRequestEntity;

import java.util.List;

/**
 * 添加订单
 */
public class AddOrderRequestEntity extends BaseRequestEntity {
    public String orderid;
    public String nightclubid;
    public String prename;
    public String preprice;
    public List<GoodListBean> goodslist;
    public String roomid;
    public String payprice;
    public String arrivetime;
    public String telephone;
    public String message;
    /**
     * This is preset to "2" on every new instance, so callers that never assign it still send that
     * value.
     */
    public String pay_version = "2";
    public String use_currency;
    public String nightclubtype;
}
