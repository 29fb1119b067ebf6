/*
 * Response entity that carries one OrderDrinkRoomInfoBean alongside the base response fields, with
 * a plain getter and setter for it.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.OrderDrinkRoomInfoBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class OrderDrinkParamsResponseEntity extends BaseResponseEntity {

    private OrderDrinkRoomInfoBean roominfo;

    public OrderDrinkRoomInfoBean getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(OrderDrinkRoomInfoBean roominfo) {
        this.roominfo = roominfo;
    }
}
