/*
 * Request body for one page of the member's orders, filtered by orderstatus.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 我的订单
 */
public class MyOrderListRequestEntity extends BaseRequestEntity {
    public String page;
    public String pagesize;
    public String orderstatus;
}
