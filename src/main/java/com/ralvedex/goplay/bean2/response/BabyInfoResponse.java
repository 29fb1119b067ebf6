/*
 * Wraps a single profile bean in the common BaseResponse envelope and makes the pair parcelable,
 * writing the base fields and then the nested bean.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 陪玩信息
 */

public class BabyInfoResponse extends BaseResponse {

    private BabyInfoBean babyinfo;

    public BabyInfoBean getBabyinfo() {
        return babyinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested bean goes through writeParcelable, which tags it with its class so
        // readParcelable can rebuild it.
        dest.writeParcelable(this.babyinfo, flags);
    }

    public BabyInfoResponse() {
    }

    protected BabyInfoResponse(Parcel in) {
        super(in);
        // Reads after super(in) to mirror the write order, and uses BabyInfoBean's class loader to
        // resolve the stored class name.
        this.babyinfo = in.readParcelable(BabyInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BabyInfoResponse> CREATOR = new Parcelable.Creator<BabyInfoResponse>() {
        @Override
        public BabyInfoResponse createFromParcel(Parcel source) {
            return new BabyInfoResponse(source);
        }

        @Override
        public BabyInfoResponse[] newArray(int size) {
            return new BabyInfoResponse[size];
        }
    };
}
