/*
 * Carries the list of GivingRoomBean room types and makes it Parcelable. It sits on top of
 * BaseResponseEntity data, a different base class from the BaseResponse used by the other
 * responses here.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * 描述:获取赠送的坐台,房间
 */
public class GivingRoomsResponse extends BaseResponseEntity{

    private List<GivingRoomBean> roomtypelist;

    public List<GivingRoomBean> getRoomtypelist(){
        return roomtypelist;
    }

    public GivingRoomsResponse() {
    }

    protected GivingRoomsResponse(Parcel in) {
        super(in);
        // super(in) runs first so the base class reads its own fields before the list;
        // writeToParcel writes in that same order.
        this.roomtypelist = in.createTypedArrayList(GivingRoomBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.roomtypelist);
    }

    public static final Parcelable.Creator<GivingRoomsResponse> CREATOR = new Parcelable.Creator<GivingRoomsResponse>() {
        @Override
        public GivingRoomsResponse createFromParcel(Parcel source) {
            return new GivingRoomsResponse(source);
        }

        @Override
        public GivingRoomsResponse[] newArray(int size) {
            return new GivingRoomsResponse[size];
        }
    };
}
