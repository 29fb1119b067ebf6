/*
 * Wraps one NightclubInfo under the base response entity and parcels it as a nested object.
 * writeToParcel writes the base fields and then the nightclub, and the Parcel constructor reads
 * them in the same order. CREATOR builds instances through that constructor.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;

/**
 * 获取KTV详情
 */
public class GetNightclubDetailResponse extends BaseResponseEntity implements Parcelable {

    private NightclubInfo nightclub;

    public NightclubInfo getNightclub () {
        return nightclub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested object is stored with its class name, so a null nightclub round-trips as
        // null.
        dest.writeParcelable(this.nightclub, flags);
    }

    public GetNightclubDetailResponse() {
    }

    protected GetNightclubDetailResponse(Parcel in) {
        super(in);
        // NightclubInfo's class loader resolves that recorded class name on read.
        this.nightclub = in.readParcelable(NightclubInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetNightclubDetailResponse> CREATOR = new Parcelable.Creator<GetNightclubDetailResponse>() {
        @Override
        public GetNightclubDetailResponse createFromParcel(Parcel source) {
            return new GetNightclubDetailResponse(source);
        }

        @Override
        public GetNightclubDetailResponse[] newArray(int size) {
            return new GetNightclubDetailResponse[size];
        }
    };
}
