/*
 * Adds an order id to the BaseResponseBean state. It is parceled after the superclass data, so
 * writing and reading stay aligned.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

public class PlaceBabyOrderResponse extends BaseResponseBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public PlaceBabyOrderResponse() {
        super();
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

    /**
     * Reads the superclass data through super(in) first and then orderid, matching the order used
     * in writeToParcel.
     */
    protected PlaceBabyOrderResponse(Parcel in) {
        super(in);
        this.orderid = in.readString();
    }

    public static final Parcelable.Creator<PlaceBabyOrderResponse> CREATOR = new Parcelable.Creator<PlaceBabyOrderResponse>() {
        @Override
        public PlaceBabyOrderResponse createFromParcel(Parcel source) {
            return new PlaceBabyOrderResponse(source);
        }

        @Override
        public PlaceBabyOrderResponse[] newArray(int size) {
            return new PlaceBabyOrderResponse[size];
        }
    };
}
