/*
 * Wraps the login reply: the base response part plus an optional LoginBean. writeToParcel nests
 * the member with writeParcelable, which records its class. The constructor then rebuilds it with
 * readParcelable, using LoginBean's class loader.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

/**
 * 登录返回
 */
public class LoginResponse extends BaseResponse {

    private LoginBean memberinfo;

    /**
     * Null when the server sent no member, e.g. a third-party account that is not yet related.
     */
    public LoginBean getMemberinfo() {
        return memberinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.memberinfo, flags);
    }

    public LoginResponse() {
    }

    protected LoginResponse(Parcel in) {
        super(in);
        // The class loader lets the Parcel find LoginBean's CREATOR. A member written as null
        // comes back as null here.
        this.memberinfo = in.readParcelable(LoginBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginResponse> CREATOR = new Parcelable.Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
