/*
 * Order detail screen contract. The caller reads the order id and club type from the view and
 * pushes the order, club, status, price, goods and meals into separate setters. Most numbered rows
 * take a title and a value, but setTv4 takes only a value.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.OrderDetailsBean;
import com.ralvedex.goplay.enums.OrderStatus;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface OrderDetailsView extends BaseView {
    String getOrderId();

    String getNightclubType();

    void setOrderInfo(OrderDetailsBean data);

    void setNightclubInfo(NightclubInfo nightclubinfo);

    void setNightClubName(String nightclubname);

    void setOrderTips(String tips);

    void setTv1(String title, String value);

    void setTv2(String title, String value);

    void setTv3(String title, String value);

    void setTv4(String value);

    void setTv5(String title, String value);

    void setTv6(String title, String value);

    void setTv7(String title, String value);

    void setOrderStatus(OrderStatus status);

    void setOrderPrice(String price);

    void setOrderNo(String no);

    void setRefuse(String refuse);

    void setLowmoney(String lowmoney);

    /**
     * Goods and set meals arrive as separate GoodBean lists, so each can fill its own section.
     */
    void setOrderGood(List<GoodBean> goods);

    void setOrderMeal(List<GoodBean> meals);

    void setReamrk(String remark);
}
