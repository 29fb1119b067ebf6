/*
 * Reports the state of an application as a numeric code taken from a string. The raw text is
 * parcelled after the base response state and converted only when getApplystatus is called.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class ApplyBabyStatusResponse extends BaseResponse {

    /**
     * applystatus : 申请状态 0：审核中 1：同意 2：拒绝 -1：未申请
     */

    private String applystatus;

    public ApplyBabyStatusResponse() {

    }


    protected ApplyBabyStatusResponse(Parcel in) {
        super(in);
        applystatus = in.readString();
    }


    /**
     * Returns -1 when EmptyUtils.isEmptyString reports the text empty; otherwise parses it, so "2"
     * gives 2. Non-numeric text such as "ok" makes Integer.parseInt throw NumberFormatException.
     */
    public int getApplystatus() {
        //0：审核中 1：同意 2：拒绝 -1：未申请
        return (EmptyUtils.isEmptyString(applystatus)) ? -1 : Integer.parseInt(applystatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.applystatus);
    }


    public static final Parcelable.Creator<ApplyBabyStatusResponse> CREATOR = new Parcelable.Creator<ApplyBabyStatusResponse>() {
        @Override
        public ApplyBabyStatusResponse createFromParcel(Parcel source) {
            return new ApplyBabyStatusResponse(source);
        }

        @Override
        public ApplyBabyStatusResponse[] newArray(int size) {
            return new ApplyBabyStatusResponse[size];
        }
    };
}
