/*
 * Wraps a single nested ResBean result in a Parcelable response. The nested object goes into the
 * Parcel after the base response state with writeParcelable and is read back from the same
 * position, so ResBean must itself be Parcelable for this round trip to compile and work.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class ApplyBabyUploadSourceResponse extends BaseResponse {


    /**
     * res : {}
     */

    private ResBean res;


    public ResBean getRes() {
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.res, flags);
    }

    public ApplyBabyUploadSourceResponse() {
    }

    protected ApplyBabyUploadSourceResponse(Parcel in) {
        super(in);
        // Passing ResBean's class loader lets the Parcel resolve the nested type's CREATOR.
        this.res = in.readParcelable(ResBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApplyBabyUploadSourceResponse> CREATOR = new Parcelable.Creator<ApplyBabyUploadSourceResponse>() {
        @Override
        public ApplyBabyUploadSourceResponse createFromParcel(Parcel source) {
            return new ApplyBabyUploadSourceResponse(source);
        }

        @Override
        public ApplyBabyUploadSourceResponse[] newArray(int size) {
            return new ApplyBabyUploadSourceResponse[size];
        }
    };
}
