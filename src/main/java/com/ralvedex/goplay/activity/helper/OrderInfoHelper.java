/*
 * Requests one order's details by order id and venue type with a GET. It reuses one request
 * entity, and each call replaces both fields, so the entity holds only the latest order. This
 * helper receives the answer as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.OrderInfoRequestEntity;
import com.ralvedex.goplay.bean.response.OrderInfoResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 商品订单详情
 */
public class OrderInfoHelper extends BaseHelper {

    private OrderInfoRequestEntity request;

    public OrderInfoHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestOrderInfo(String orderid, String nightclubtype) {
        if (request == null)
            request = new OrderInfoRequestEntity();
        request.orderid = orderid;
        request.nightclubtype = nightclubtype;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.shop.example/api5/Home/Order/myorderinfo", request, OrderInfoResponseEntity.class, this);
    }
}
