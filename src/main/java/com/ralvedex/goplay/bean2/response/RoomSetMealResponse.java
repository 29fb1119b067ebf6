/*
 * Wraps a list of SetMealBean items on top of BaseResponse and parcels it. SetMealBean must
 * provide a CREATOR, because the list is rebuilt through it.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class RoomSetMealResponse extends BaseResponse {
    private List<SetMealBean> setmeallist;

    public List<SetMealBean> getSetmeallist() {
        return setmeallist;
    }

    public RoomSetMealResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a count followed by each element's own writeToParcel output. A
        // null list writes a marker that is read back as null.
        dest.writeTypedList(this.setmeallist);
    }

    protected RoomSetMealResponse(Parcel in) {
        super(in);
        this.setmeallist = in.createTypedArrayList(SetMealBean.CREATOR);
    }

    public static final Parcelable.Creator<RoomSetMealResponse> CREATOR = new Parcelable.Creator<RoomSetMealResponse>() {
        @Override
        public RoomSetMealResponse createFromParcel(Parcel source) {
            return new RoomSetMealResponse(source);
        }

        @Override
        public RoomSetMealResponse[] newArray(int size) {
            return new RoomSetMealResponse[size];
        }
    };
}
