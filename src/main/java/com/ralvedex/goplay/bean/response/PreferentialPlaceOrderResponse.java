/*
 * Reply to placing a discount order, carrying the new order id. Unlike the Volley replies it
 * extends BaseResponseBean and is Parcelable: it writes the base reply first and orderid after it,
 * and the Parcel constructor reads them back in that order.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

/**
 * 优惠下单返回
 */
public class PreferentialPlaceOrderResponse extends BaseResponseBean {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the envelope, so super(in) consumes the envelope first and orderid is read
        // last.
        dest.writeString(this.orderid);
    }

    public PreferentialPlaceOrderResponse() {
    }

    protected PreferentialPlaceOrderResponse(Parcel in) {
        super(in);
        this.orderid = in.readString();
    }

    public static final Parcelable.Creator<PreferentialPlaceOrderResponse> CREATOR = new Parcelable.Creator<PreferentialPlaceOrderResponse>() {
        @Override
        public PreferentialPlaceOrderResponse createFromParcel(Parcel source) {
            return new PreferentialPlaceOrderResponse(source);
        }

        @Override
        public PreferentialPlaceOrderResponse[] newArray(int size) {
            return new PreferentialPlaceOrderResponse[size];
        }
    };
}
