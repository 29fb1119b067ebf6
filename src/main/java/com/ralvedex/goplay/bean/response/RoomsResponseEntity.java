/*
 * Response entity that carries two independent lists beside the base response fields: room types
 * as RoomTypeBean and rooms as RoomInfoBean.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.RoomTypeBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.RoomInfoBean;

import java.util.List;

public class RoomsResponseEntity extends BaseResponseEntity {


    private List<RoomTypeBean> roomtypelist;

    /**
     * Nothing in this class links rooms to room types; each list has its own getter and setter.
     */
    private List<RoomInfoBean> roomlist;

    public List<RoomTypeBean> getRoomtypelist() {
        return roomtypelist;
    }

    public void setRoomtypelist(List<RoomTypeBean> roomtypelist) {
        this.roomtypelist = roomtypelist;
    }

    public List<RoomInfoBean> getRoomlist() {
        return roomlist;
    }

    public void setRoomlist(List<RoomInfoBean> roomlist) {
        this.roomlist = roomlist;
    }
}
