/*
 * Wraps a list of OrderBean order rows after the BaseResponse fields and passes it on as a
 * Parcelable. The list is written with writeTypedList, and the constructor rebuilds each element
 * with OrderBean.CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * <p/>
 * 功能:订单列表Response
 */
public class OrdersResponse extends BaseResponse {

    /**
     * orderlist : 订单列表
     */

    private List<OrderBean> orderlist;

    /**
     * Returns the stored list itself, so callers share it with this response; it is null if no
     * list was set.
     */
    public List<OrderBean> getOrderlist() {
        return orderlist;
    }

    // ***************************Parcelable接口实现*******************************

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.orderlist);
    }

    public OrdersResponse() {
    }

    protected OrdersResponse(Parcel in) {
        super(in);
        // Reads the list right after the base fields, which is where writeToParcel wrote it.
        this.orderlist = in.createTypedArrayList(OrderBean.CREATOR);
    }

    public static final Parcelable.Creator<OrdersResponse> CREATOR = new Parcelable.Creator<OrdersResponse>() {
        @Override
        public OrdersResponse createFromParcel(Parcel source) {
            return new OrdersResponse(source);
        }

        @Override
        public OrdersResponse[] newArray(int size) {
            return new OrdersResponse[size];
        }
    };
}
