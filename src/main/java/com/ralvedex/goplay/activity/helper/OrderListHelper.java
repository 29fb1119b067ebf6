/*
 * Loads the user's orders page by page, ten at a time, optionally filtered by status. requestList
 * records whether this is a refresh and picks the page number. When a successful answer arrives,
 * onEntitySuccess uses that record to reset or advance the page counter, then passes the entity to
 * the base handling. isFirstPage exposes the same record.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.MyOrderListRequestEntity;
import com.ralvedex.goplay.bean.response.MyOrderListResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 我的订单列表(分页),按订单状态过滤
 */
public class OrderListHelper extends BaseHelper {

    private MyOrderListRequestEntity request;
    /**
     * Last page that brought orders; it starts at 1.
     */
    private int page = 1;
    private boolean firstPage;

    public OrderListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    /**
     * A null status lists orders of every status.
     */
    public void requestList(String orderstatus, boolean refresh) {
        firstPage = refresh;
        if (request == null)
            request = new MyOrderListRequestEntity();
        // A null status becomes "", so the field is always sent as a string.
        request.orderstatus = orderstatus == null ? "" : orderstatus;
        // Example: after two pages brought orders, page is 2, so a load-more asks for "3".
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.shop.example/api5/Home/Goods/myorder", request, MyOrderListResponseEntity.class, this);
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            MyOrderListResponseEntity response = (MyOrderListResponseEntity) entity;
            if (firstPage) {
                page = 1;
            } else if (response.getOrderlist() != null && !response.getOrderlist().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
