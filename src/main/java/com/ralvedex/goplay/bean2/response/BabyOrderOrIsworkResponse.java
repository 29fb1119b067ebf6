/*
 * Carries three string fields, an apply status, an order count and a work flag, and exposes the
 * first two as ints and the last as a boolean. Parcel writing and reading follow the same
 * three-field order after the base fields.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class BabyOrderOrIsworkResponse extends BaseResponse {

    private String applystatus;
    private String ordernum;
    private String iswork;

    public int getApplystatus() {
        // Empty status becomes 0. Non-numeric text throws NumberFormatException.
        return EmptyUtils.isEmptyString(applystatus) ? 0 : Integer.parseInt(applystatus);
    }

    public int getOrdernum() {
        // Empty gives 0 and "3" gives 3, using the same parse rule as the status.
        return EmptyUtils.isEmptyString(ordernum) ? 0 : Integer.parseInt(ordernum);
    }

    public boolean isWork() {
        // Exact "1" only, checked with the literal first so null gives false.
        return "1".equals(iswork);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here, status, count and work flag, must match the reads in the Parcel
        // constructor.
        dest.writeString(this.applystatus);
        dest.writeString(this.ordernum);
        dest.writeString(this.iswork);
    }

    public BabyOrderOrIsworkResponse() {
    }

    protected BabyOrderOrIsworkResponse(Parcel in) {
        super(in);
        this.applystatus = in.readString();
        this.ordernum = in.readString();
        this.iswork = in.readString();
    }

    public static final Parcelable.Creator<BabyOrderOrIsworkResponse> CREATOR = new Parcelable.Creator<BabyOrderOrIsworkResponse>() {
        @Override
        public BabyOrderOrIsworkResponse createFromParcel(Parcel source) {
            return new BabyOrderOrIsworkResponse(source);
        }

        @Override
        public BabyOrderOrIsworkResponse[] newArray(int size) {
            return new BabyOrderOrIsworkResponse[size];
        }
    };
}
