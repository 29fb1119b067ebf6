/*
 * Response of the avatar upload request, adding the avatar URL to the BaseResponse fields and
 * parcelable so it can be passed between Android components.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 上传头像接口返回实体类
 */
public class UploadHeadResponse extends BaseResponse {
    private String headurl;

    public UploadHeadResponse() {
    }

    protected UploadHeadResponse(Parcel in) {
        // super(in) consumes the BaseResponse fields first, so headurl is the next string in the
        // parcel, matching the order in writeToParcel.
        super(in);
        this.headurl = in.readString();
    }

    public String getHeadurl() {
        return headurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.headurl);
    }

    public static final Parcelable.Creator<UploadHeadResponse> CREATOR = new Parcelable.Creator<UploadHeadResponse>() {
        @Override
        public UploadHeadResponse createFromParcel(Parcel source) {
            return new UploadHeadResponse(source);
        }

        @Override
        public UploadHeadResponse[] newArray(int size) {
            return new UploadHeadResponse[size];
        }
    };
}
