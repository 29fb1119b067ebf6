/*
 * Wraps the order list as a list of OrderListBean after the BaseResponse fields. It passes the
 * list on as a Parcelable, writing it with writeTypedList and rebuilding it with
 * OrderListBean.CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * <p/>
 * 功能:订单列表
 */
public class OrderListResponse extends BaseResponse {

    /**
     * orderlist : 订单列表
     */

    private List<OrderListBean> orderlist;


    /**
     * 订单列表
     */
    public List<OrderListBean> getOrderlist() {
        // Returns the stored list itself, not a copy, so callers share it with this response; it
        // is null when never set.
        return orderlist;
    }

    public OrderListResponse() {}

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

    protected OrderListResponse(Parcel in) {
        super(in);
        // Rebuilds a new ArrayList from the parcel; a list written as null comes back as null.
        this.orderlist = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    public static final Parcelable.Creator<OrderListResponse> CREATOR = new Parcelable.Creator<OrderListResponse>() {
        @Override
        public OrderListResponse createFromParcel(Parcel source) {
            return new OrderListResponse(source);
        }

        @Override
        public OrderListResponse[] newArray(int size) {
            return new OrderListResponse[size];
        }
    };
}
