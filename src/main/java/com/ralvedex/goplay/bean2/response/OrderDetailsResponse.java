/*
 * Wraps an order's detail payload, an OrderDetailsBean and a NightclubInfo, on top of the
 * BaseResponse fields. It passes both on as a Parcelable by nesting each with writeParcelable
 * after the base part and reading them back in the same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean.response.NightClubInfoBean;
import com.ralvedex.goplay.bean2.base.BaseResponse;

public class OrderDetailsResponse extends BaseResponse {

    private OrderDetailsBean orderinfor;
    private NightclubInfo nightclubinfo;

    public OrderDetailsBean getOrderinfor() {
        return orderinfor;
    }

    public NightclubInfo getNightclubinfo() {
        return nightclubinfo;
    }


    // ***************************Parcelable接口实现*******************************

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the data, which is why the constructor's
        // reads need a class loader; a null field comes back as null.
        dest.writeParcelable(this.orderinfor, flags);
        dest.writeParcelable(this.nightclubinfo, flags);
    }

    public OrderDetailsResponse() {
    }

    protected OrderDetailsResponse(Parcel in) {
        super(in);
        // The order info is read first, matching the write order above.
        this.orderinfor = in.readParcelable(OrderDetailsBean.class.getClassLoader());
        this.nightclubinfo = in.readParcelable(NightClubInfoBean.class.getClassLoader());
    }

    public static final Creator<OrderDetailsResponse> CREATOR = new Creator<OrderDetailsResponse>() {
        @Override
        public OrderDetailsResponse createFromParcel(Parcel source) {
            return new OrderDetailsResponse(source);
        }

        @Override
        public OrderDetailsResponse[] newArray(int size) {
            return new OrderDetailsResponse[size];
        }
    };
}
