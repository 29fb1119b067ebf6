/*
 * Response returned after a zero-yuan booking order is accepted, adding the order ID to the fields
 * of BaseResponseEntity. Unlike the other responses here it extends that class, so its parcel
 * layout starts with BaseResponseEntity's fields, then orderid.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 0元预订接单成功请求数据返回实体类
 */

public class ZeroBookResponse extends BaseResponseEntity {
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
        dest.writeString(this.orderid);
    }

    public ZeroBookResponse() {
    }

    protected ZeroBookResponse(Parcel in) {
        // super(in) must run first so that orderid is read from the position writeToParcel wrote
        // it to.
        super(in);
        this.orderid = in.readString();
    }

    public static final Parcelable.Creator<ZeroBookResponse> CREATOR = new Parcelable.Creator<ZeroBookResponse>() {
        @Override
        public ZeroBookResponse createFromParcel(Parcel source) {
            return new ZeroBookResponse(source);
        }

        @Override
        public ZeroBookResponse[] newArray(int size) {
            return new ZeroBookResponse[size];
        }
    };
}
