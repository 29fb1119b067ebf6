/*
 * Returns the address of an uploaded identity image as a Parcelable response. The one string is
 * written right after the base response state and read back from that position by the protected
 * constructor, which CREATOR uses to rebuild instances from a Parcel.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class AddIdentityImgResponse extends BaseResponse {


    /**
     * 图片地址
     */
    private String imgurl;


    public String getImgurl() {
        return imgurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imgurl);
    }

    public AddIdentityImgResponse() {
    }

    protected AddIdentityImgResponse(Parcel in) {
        super(in);
        this.imgurl = in.readString();
    }

    /**
     * CREATOR must keep this exact name and stay public static, because Android looks it up by
     * that name to unmarshal the class.
     */
    public static final Parcelable.Creator<AddIdentityImgResponse> CREATOR = new Parcelable.Creator<AddIdentityImgResponse>() {
        @Override
        public AddIdentityImgResponse createFromParcel(Parcel source) {
            return new AddIdentityImgResponse(source);
        }

        @Override
        public AddIdentityImgResponse[] newArray(int size) {
            return new AddIdentityImgResponse[size];
        }
    };
}
