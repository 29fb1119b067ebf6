/*
 * Carries a list of ImUserInfoBean users on top of the BaseResponse fields and moves it between
 * components as a Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

public class ImUserInfoResponse extends BaseResponse {

    private List<ImUserInfoBean> userinfo;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ImUserInfoBean> getUserinfo() {
        return userinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written as a typed list, so the reader must use ImUserInfoBean.CREATOR; a
        // null list round-trips as null.
        dest.writeTypedList(this.userinfo);
    }

    public ImUserInfoResponse() {
    }

    protected ImUserInfoResponse(Parcel in) {
        super(in);
        this.userinfo = in.createTypedArrayList(ImUserInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<ImUserInfoResponse> CREATOR = new Parcelable.Creator<ImUserInfoResponse>() {
        @Override
        public ImUserInfoResponse createFromParcel(Parcel source) {
            return new ImUserInfoResponse(source);
        }

        @Override
        public ImUserInfoResponse[] newArray(int size) {
            return new ImUserInfoResponse[size];
        }
    };
}
