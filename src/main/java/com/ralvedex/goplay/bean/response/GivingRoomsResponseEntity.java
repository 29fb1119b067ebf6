/*
 * Response entity holding GivingRoomBean entries in the field roomtypelist, plus
 * BaseResponseEntity's inherited fields; the getter hands back the stored list reference, not a
 * copy.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class GivingRoomsResponseEntity extends BaseResponseEntity{

    private List<GivingRoomBean> roomtypelist;

    public List<GivingRoomBean> getRoomtypelist(){
        return roomtypelist;
    }

    public void setRoomtypelist(List<GivingRoomBean> roomtypelist){
        this.roomtypelist = roomtypelist;
    }
}
