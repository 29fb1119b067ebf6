/*
 * Wraps a list of OrderListBean under the base response fields and parcels it. The list is written
 * after the base fields and read back with OrderListBean.CREATOR from the same position, and a
 * null list stays null after the round trip. The getter returns the stored list itself, so changes
 * callers make to it show in this bean.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.base.BaseResponseBean;

import java.util.List;

public class BestowListResponseBean extends BaseResponseBean {

    private List<OrderListBean> bestowlist;

    public BestowListResponseBean() {
    }

    public List<OrderListBean> getBestowlist() {
        return bestowlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(bestowlist);
    }

    protected BestowListResponseBean(Parcel in) {
        super(in);
        // OrderListBean must write exactly what its CREATOR reads, or every later read from this
        // Parcel shifts.
        this.bestowlist = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    public static final Parcelable.Creator<BestowListResponseBean> CREATOR =
            new Parcelable.Creator<BestowListResponseBean>() {
                @Override public BestowListResponseBean createFromParcel(Parcel source) {
                    return new BestowListResponseBean(source);
                }

                @Override public BestowListResponseBean[] newArray(int size) {
                    return new BestowListResponseBean[size];
                }
            };
}
