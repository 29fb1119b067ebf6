/*
 * Carries a single ishistory code on top of BaseResponse, exposes it as a flag, and parcels it
 * after the superclass data.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class RelatedVerificationResponse extends BaseResponse {
    private String ishistory;


    /**
     * True only when the code is exactly "1". A field that was never set stays null and reads as
     * false.
     */
    public boolean isHistory() {
        return "1".equals(ishistory);
    }

    public RelatedVerificationResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ishistory);
    }

    /**
     * Reads super(in) first and then ishistory, the same order writeToParcel uses.
     */
    protected RelatedVerificationResponse(Parcel in) {
        super(in);
        this.ishistory = in.readString();
    }

    public static final Parcelable.Creator<RelatedVerificationResponse> CREATOR = new Parcelable.Creator<RelatedVerificationResponse>() {
        @Override
        public RelatedVerificationResponse createFromParcel(Parcel source) {
            return new RelatedVerificationResponse(source);
        }

        @Override
        public RelatedVerificationResponse[] newArray(int size) {
            return new RelatedVerificationResponse[size];
        }
    };
}
