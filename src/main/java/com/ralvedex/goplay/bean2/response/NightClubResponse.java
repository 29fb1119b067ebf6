/*
 * Wraps the recommended club list: the base response part followed by a typed list of
 * NightclubInfo. The list is rebuilt through NightclubInfo.CREATOR in the same order it is
 * written.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 推荐夜店列表
 */
public class NightClubResponse extends BaseResponse {

    private List<NightclubInfo> recommendlist;

    /**
     * Returns the recommendlist field. A list written to the Parcel as null reads back as null, so
     * the result may be null.
     */
    public List<NightclubInfo> getNightclublists() {
        return recommendlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.recommendlist);
    }

    public NightClubResponse() {
    }

    protected NightClubResponse(Parcel in) {
        super(in);
        this.recommendlist = in.createTypedArrayList(NightclubInfo.CREATOR);
    }

    public static final Parcelable.Creator<NightClubResponse> CREATOR = new Parcelable.Creator<NightClubResponse>() {
        @Override
        public NightClubResponse createFromParcel(Parcel source) {
            return new NightClubResponse(source);
        }

        @Override
        public NightClubResponse[] newArray(int size) {
            return new NightClubResponse[size];
        }
    };
}
