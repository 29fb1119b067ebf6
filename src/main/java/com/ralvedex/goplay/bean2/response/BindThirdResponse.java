/*
 * Carries one int flag in the BaseResponse envelope and exposes it as a boolean.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 第三方绑定的返回数据
 */

public class BindThirdResponse extends BaseResponse {

    /**
     * An int field, so it is 0 by default when never set, and isHistory then returns false.
     */
    private int history;

    public boolean isHistory() {
        // Only the value 1 counts as true. 0, 2 or -1 all give false.
        return 1 == history;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as an int, so the constructor must read it with readInt at the same position.
        dest.writeInt(this.history);
    }

    public BindThirdResponse() {
    }

    protected BindThirdResponse(Parcel in) {
        super(in);
        this.history = in.readInt();
    }

    public static final Parcelable.Creator<BindThirdResponse> CREATOR = new Parcelable.Creator<BindThirdResponse>() {
        @Override
        public BindThirdResponse createFromParcel(Parcel source) {
            return new BindThirdResponse(source);
        }

        @Override
        public BindThirdResponse[] newArray(int size) {
            return new BindThirdResponse[size];
        }
    };
}
