/*
 * Request body for one order's details, identified by orderid and the club type.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 订单详情
 */
public class OrderInfoRequestEntity extends BaseRequestEntity {
    public String orderid;
    public String nightclubtype;
}
