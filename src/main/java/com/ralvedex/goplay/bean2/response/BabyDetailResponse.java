/*
 * Wraps one BabyDetailBean as a Parcelable response. The bean is nested with writeParcelable after
 * the base response state and restored from the same position, its class loader letting the Parcel
 * find BabyDetailBean.CREATOR; a null bean is carried as null.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class BabyDetailResponse extends BaseResponse {


    /**
     * babyinfo : {}
     */

    private BabyDetailBean babyinfo;


    /**
     * Returns null when no bean was set or a null was parcelled, so callers check it before
     * reading its fields.
     */
    public BabyDetailBean getBabyinfo() {
        return babyinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.babyinfo, flags);
    }

    public BabyDetailResponse() {
    }

    protected BabyDetailResponse(Parcel in) {
        super(in);
        this.babyinfo = in.readParcelable(BabyDetailBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BabyDetailResponse> CREATOR = new Parcelable.Creator<BabyDetailResponse>() {
        @Override
        public BabyDetailResponse createFromParcel(Parcel source) {
            return new BabyDetailResponse(source);
        }

        @Override
        public BabyDetailResponse[] newArray(int size) {
            return new BabyDetailResponse[size];
        }
    };
}
