/*
 * Wraps a list of room type beans in the BaseResponse envelope and parcels it after the base
 * fields.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class BarRoomTypesResponse extends BaseResponse {

    private List<BarRoomTypeBean> roomtypelist;

    public BarRoomTypesResponse() {
    }

    protected BarRoomTypesResponse(Parcel in) {
        super(in);
        // Rebuilds each element with BarRoomTypeBean.CREATOR. A null list written by writeToParcel
        // comes back as null.
        this.roomtypelist = in.createTypedArrayList(BarRoomTypeBean.CREATOR);
    }

    public List<BarRoomTypeBean> getRoomtypelist() {
        return roomtypelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the only write after super so it lines up with the single read in the Parcel
        // constructor.
        dest.writeTypedList(this.roomtypelist);
    }

    public static final Parcelable.Creator<BarRoomTypesResponse> CREATOR = new Parcelable.Creator<BarRoomTypesResponse>() {
        @Override
        public BarRoomTypesResponse createFromParcel(Parcel source) {
            return new BarRoomTypesResponse(source);
        }

        @Override
        public BarRoomTypesResponse[] newArray(int size) {
            return new BarRoomTypesResponse[size];
        }
    };
}
