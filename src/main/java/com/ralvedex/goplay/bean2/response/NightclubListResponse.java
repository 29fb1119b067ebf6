/*
 * Wraps the general club list from the server: the base response part, then a typed list of
 * NightclubInfo. The Parcel constructor rebuilds the list through NightclubInfo.CREATOR in the
 * order it was written.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 夜店列表
 */
public class NightclubListResponse extends BaseResponse {

    private List<NightclubInfo> nightclublist;

    /**
     * Returns the nightclublist field as stored, the same object rather than a copy. It may be
     * null when a null list was parceled.
     */
    public List<NightclubInfo> getNightclubInfos() {
        return nightclublist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.nightclublist);
    }

    public NightclubListResponse() {
    }

    protected NightclubListResponse(Parcel in) {
        super(in);
        this.nightclublist = in.createTypedArrayList(NightclubInfo.CREATOR);
    }

    public static final Parcelable.Creator<NightclubListResponse> CREATOR = new Parcelable.Creator<NightclubListResponse>() {
        @Override
        public NightclubListResponse createFromParcel(Parcel source) {
            return new NightclubListResponse(source);
        }

        @Override
        public NightclubListResponse[] newArray(int size) {
            return new NightclubListResponse[size];
        }
    };
}
