/*
 * Wraps the club details returned for an ad or event in a response that can be passed through a
 * Parcel. The single NightclubInfo is nested with writeParcelable after the base response state
 * and read back in the same position by the protected constructor that CREATOR calls.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 广告-活动 酒吧详情 Response
 */
public class ADEventClubDetailResponse extends BaseResponse {


    /**
     * 酒吧信息
     */
    private NightclubInfo nightclubinfo;


    public NightclubInfo getNightclubinfo() {
        return nightclubinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.nightclubinfo, flags);
    }

    public ADEventClubDetailResponse() {
    }

    protected ADEventClubDetailResponse(Parcel in) {
        super(in);
        // The NightclubInfo class loader lets the Parcel locate the nested type's CREATOR when
        // unmarshalling.
        this.nightclubinfo = in.readParcelable(NightclubInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ADEventClubDetailResponse> CREATOR = new Parcelable.Creator<ADEventClubDetailResponse>() {
        @Override
        public ADEventClubDetailResponse createFromParcel(Parcel source) {
            return new ADEventClubDetailResponse(source);
        }

        @Override
        public ADEventClubDetailResponse[] newArray(int size) {
            return new ADEventClubDetailResponse[size];
        }
    };
}
