/*
 * Response bean that wraps a single PayInfo and is parcelable, so it can be passed between Android
 * components.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

public class PayResponse extends BaseResponseBean {

    private PayInfo payinfo;

    public PayInfo getPayinfo() {
        return payinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // PayInfo is written as a nested Parcelable, which records its class name before its
        // fields. The read in the constructor resolves that name with PayInfo's class loader.
        dest.writeParcelable(this.payinfo, flags);
    }

    public PayResponse() {
    }

    protected PayResponse(Parcel in) {
        super(in);
        // A null payinfo comes back from the parcel as null.
        this.payinfo = in.readParcelable(PayInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayResponse> CREATOR = new Parcelable.Creator<PayResponse>() {
        @Override
        public PayResponse createFromParcel(Parcel source) {
            return new PayResponse(source);
        }

        @Override
        public PayResponse[] newArray(int size) {
            return new PayResponse[size];
        }
    };
}
