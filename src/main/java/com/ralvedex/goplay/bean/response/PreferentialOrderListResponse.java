/*
 * Response bean that carries a list of PreferentialOrderBean orders and is parcelable, so the list
 * can be passed between Android components.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

import java.util.List;

public class PreferentialOrderListResponse extends BaseResponseBean {

    private List<PreferentialOrderBean> orderlist;

    public List<PreferentialOrderBean> getOrderlist() {
        return orderlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the element count and each order's fields without class names, so
        // the reader must name the element type through CREATOR.
        dest.writeTypedList(this.orderlist);
    }

    public PreferentialOrderListResponse() {
    }

    protected PreferentialOrderListResponse(Parcel in) {
        super(in);
        // Rebuilds the list with PreferentialOrderBean.CREATOR. A null list written above reads
        // back as null, and an empty one as an empty ArrayList.
        this.orderlist = in.createTypedArrayList(PreferentialOrderBean.CREATOR);
    }

    public static final Parcelable.Creator<PreferentialOrderListResponse> CREATOR = new Parcelable.Creator<PreferentialOrderListResponse>() {
        @Override
        public PreferentialOrderListResponse createFromParcel(Parcel source) {
            return new PreferentialOrderListResponse(source);
        }

        @Override
        public PreferentialOrderListResponse[] newArray(int size) {
            return new PreferentialOrderListResponse[size];
        }
    };
}
