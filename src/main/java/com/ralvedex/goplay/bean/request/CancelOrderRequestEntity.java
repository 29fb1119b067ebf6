/*
 * Request body that cancels an order, naming it by orderid and ordertype.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 取消订单
 */
public class CancelOrderRequestEntity extends BaseRequestEntity {
    public String orderid;
    public String ordertype;
}
