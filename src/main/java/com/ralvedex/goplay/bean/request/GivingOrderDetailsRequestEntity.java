/*
 * Request body for the details of an order given to someone else, keyed by bestowid and the club
 * type.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 送出的订单详情
 */
public class GivingOrderDetailsRequestEntity extends BaseRequestEntity {
    public String bestowid;
    public String nightclubtype;
}
