/*
 * Request body for placing an order: the club and room, the prepaid item name and price, the goods
 * list, the payment amount, the arrival time, contact fields, the givetel and givename recipient
 * fields, and a payment version.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.base.BaseRequestEntity;

import java.util.List;

public class PlaceOrderRequestEntity extends BaseRequestEntity {
    public String name;
    public String nightclubtype;
    public String nightclubid;
    public String prename;
    public List<GoodListBean> goodslist;
    public String roomid;//如果没有房间传0
    public String payprice;
    public String tel;
    public String orderid;
    public String preprice;//入场费
    public String arrivetime;
    public String roomno;
    public String telephone;
    public String message;
    public String givetel;
    public String givename;
    /**
     * Like the same field in AddOrderRequestEntity, this is preset to "2", so each new instance
     * sends it unless changed.
     */
    public String pay_version = "2";
}
