/*
 * Reply to a room booking, carrying the id of the order it created.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 预订包房返回
 */
public class ReserveResponseEntity extends BaseResponseEntity {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
