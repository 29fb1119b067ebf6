/*
 * Response bean that wraps one PreferentialOrderBean and is parcelable by writing the base
 * response data and then the nested order.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

public class PreferentialInfoResponse extends BaseResponseBean{

    private PreferentialOrderBean orderinfo;

    public PreferentialOrderBean getOrderinfo() {
        return orderinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as a nested Parcelable after the base fields, so the Parcel constructor must
        // read in the same order, super(in) first.
        dest.writeParcelable(this.orderinfo, flags);
    }

    public PreferentialInfoResponse() {
    }

    protected PreferentialInfoResponse(Parcel in) {
        super(in);
        // PreferentialOrderBean's class loader resolves the nested type, and a null orderinfo
        // written above comes back as null.
        this.orderinfo = in.readParcelable(PreferentialOrderBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PreferentialInfoResponse> CREATOR = new Parcelable.Creator<PreferentialInfoResponse>() {
        @Override
        public PreferentialInfoResponse createFromParcel(Parcel source) {
            return new PreferentialInfoResponse(source);
        }

        @Override
        public PreferentialInfoResponse[] newArray(int size) {
            return new PreferentialInfoResponse[size];
        }
    };
}
