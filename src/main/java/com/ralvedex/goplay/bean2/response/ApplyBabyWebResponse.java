/*
 * Returns the id string assigned to an application as a one-field Parcelable response. The id is
 * written directly after the base response state and read back from the same position by the
 * protected constructor; CREATOR uses that constructor, and newArray only allocates an empty array
 * of the requested size.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class ApplyBabyWebResponse extends BaseResponse {


    private String babyid;


    public String getBabyid() {
        return babyid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.babyid);
    }

    public ApplyBabyWebResponse() {
    }

    protected ApplyBabyWebResponse(Parcel in) {
        super(in);
        this.babyid = in.readString();
    }

    public static final Parcelable.Creator<ApplyBabyWebResponse> CREATOR = new Parcelable.Creator<ApplyBabyWebResponse>() {
        @Override
        public ApplyBabyWebResponse createFromParcel(Parcel source) {
            return new ApplyBabyWebResponse(source);
        }

        @Override
        public ApplyBabyWebResponse[] newArray(int size) {
            return new ApplyBabyWebResponse[size];
        }
    };
}
