/*
 * Holds a single nightclubid string on top of BaseBean data and makes it Parcelable; it extends
 * BaseBean, not BaseResponse.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class EventClubIdResponse extends BaseBean {

    private String nightclubid;

    public String getNightclubid() {
        return nightclubid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BaseBean data is written first, then nightclubid; the Parcel constructor reads them back in
     * that order through super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.nightclubid);
    }

    public EventClubIdResponse() {
    }

    protected EventClubIdResponse(Parcel in) {
        super(in);
        this.nightclubid = in.readString();
    }

    public static final Parcelable.Creator<EventClubIdResponse> CREATOR = new Parcelable.Creator<EventClubIdResponse>() {
        @Override
        public EventClubIdResponse createFromParcel(Parcel source) {
            return new EventClubIdResponse(source);
        }

        @Override
        public EventClubIdResponse[] newArray(int size) {
            return new EventClubIdResponse[size];
        }
    };
}
