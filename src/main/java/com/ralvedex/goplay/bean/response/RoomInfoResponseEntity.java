/*
 * Response entity that adds one RoomInfoBean, held in roominfo, to the base response fields, with
 * a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.RoomInfoBean;

public class RoomInfoResponseEntity extends BaseResponseEntity {

    private RoomInfoBean roominfo;

    public RoomInfoBean getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(RoomInfoBean roominfo) {
        this.roominfo = roominfo;
    }
}
