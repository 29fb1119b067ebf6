/*
 * Carries one string flag in the BaseResponse envelope and exposes it as a boolean.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class BookRoomResponse extends BaseResponse {

    private String ishasgoods;

    public boolean isHasDrink() {
        // True only for the exact string "1". Null, "" or "0" give false.
        return "1".equals(ishasgoods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The single string after the base fields must match the one readString in the
        // constructor.
        dest.writeString(this.ishasgoods);
    }

    public BookRoomResponse() {
    }

    protected BookRoomResponse(Parcel in) {
        super(in);
        this.ishasgoods = in.readString();
    }

    public static final Parcelable.Creator<BookRoomResponse> CREATOR = new Parcelable.Creator<BookRoomResponse>() {
        @Override
        public BookRoomResponse createFromParcel(Parcel source) {
            return new BookRoomResponse(source);
        }

        @Override
        public BookRoomResponse[] newArray(int size) {
            return new BookRoomResponse[size];
        }
    };
}
