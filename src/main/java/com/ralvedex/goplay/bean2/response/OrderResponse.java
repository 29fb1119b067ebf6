/*
 * Wraps the OrderInfo of a generated order after the BaseResponse fields and passes it on as a
 * Parcelable by nesting it with writeParcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 功    能:订单生成Response
 */
public class OrderResponse extends BaseResponse {

    private OrderInfo orderinfo;

    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable writes the class name and then the object; the constructor reads it back
        // with OrderInfo's class loader, and a null value stays null.
        dest.writeParcelable(this.orderinfo, flags);
    }

    public OrderResponse() {
    }

    protected OrderResponse(Parcel in) {
        super(in);
        this.orderinfo = in.readParcelable(OrderInfo.class.getClassLoader());
    }

    public static final Creator<OrderResponse> CREATOR = new Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };
}
