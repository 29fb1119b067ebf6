/*
 * Wraps a single PersoninforBean with the user's details on top of BaseResponse data, and makes it
 * Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 描述:获得用户信息
 */
public class GetUserInfomationResponse  extends BaseResponse {

    private PersoninforBean personinfo;

    public PersoninforBean getPersoninfo(){
        return personinfo;
    }


    public GetUserInfomationResponse() {
    }

    protected GetUserInfomationResponse(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can load PersoninforBean; it returns null when
        // writeToParcel wrote a null personinfo.
        this.personinfo = in.readParcelable(PersoninforBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class name before its data, and readParcelable uses
        // that name to find the matching creator.
        dest.writeParcelable(this.personinfo, flags);
    }

    public static final Parcelable.Creator<GetUserInfomationResponse> CREATOR = new Parcelable.Creator<GetUserInfomationResponse>() {
        @Override
        public GetUserInfomationResponse createFromParcel(Parcel source) {
            return new GetUserInfomationResponse(source);
        }

        @Override
        public GetUserInfomationResponse[] newArray(int size) {
            return new GetUserInfomationResponse[size];
        }
    };
}
