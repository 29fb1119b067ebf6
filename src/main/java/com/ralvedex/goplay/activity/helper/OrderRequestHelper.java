/*
 * Sends a cancel or refund request for one order, identified by order id and order type. It uses
 * the sender chosen by the inherited pageType. The request entity is created once and reused, with
 * both fields overwritten on each call.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.CancelOrderRequestEntity;
import com.ralvedex.goplay.bean.response.CancelOrderResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 取消/退订订单
 */
public class OrderRequestHelper extends BaseHelper {

    private CancelOrderRequestEntity request;

    public OrderRequestHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void submitOrderAction(String orderid, String ordertype) {
        if (request == null)
            request = new CancelOrderRequestEntity();
        request.orderid = orderid;
        request.ordertype = ordertype;
        RequestSender.getInstance(pageType).request(activity, "http://mapi.shop.example/api5/Home/Goods/refund", request, CancelOrderResponseEntity.class, this);
    }
}
