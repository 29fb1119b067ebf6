/*
 * Request body for the order-to-currency exchange, sending a club id and a prepaid price.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 订单兑换=>轻奢币
 */
public class QSBForOrderRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String preprice;
}
