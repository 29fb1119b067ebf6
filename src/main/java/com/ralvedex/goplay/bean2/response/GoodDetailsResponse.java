/*
 * Wraps one GoodInfoBean product detail on top of the shared BaseResponse fields and carries it
 * between Android components as a Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class GoodDetailsResponse extends BaseResponse {

    private GoodInfoBean goodsinfo;

    public GoodInfoBean getGoodsinfo() {
        return goodsinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the concrete class name before the bean's data, which is why the
        // reader must supply a class loader.
        dest.writeParcelable(this.goodsinfo, flags);
    }

    public GoodDetailsResponse() {
    }

    protected GoodDetailsResponse(Parcel in) {
        super(in);
        // GoodInfoBean's own class loader is used so the recorded class can be resolved when
        // unparceling.
        this.goodsinfo = in.readParcelable(GoodInfoBean.class.getClassLoader());
    }

    public static final Creator<GoodDetailsResponse> CREATOR = new Creator<GoodDetailsResponse>() {
        @Override
        public GoodDetailsResponse createFromParcel(Parcel source) {
            return new GoodDetailsResponse(source);
        }

        @Override
        public GoodDetailsResponse[] newArray(int size) {
            return new GoodDetailsResponse[size];
        }
    };
}
