/*
 * Holds the member id returned after a successful login and carries it through a Parcel. The base
 * class's part goes first, then memberid, and the Parcel constructor reads them in that order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 登录成功后的会员信息
 */
public class LoginBean extends BaseBean {

    private String memberid;

    public String getMemberid() {
        return memberid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberid);
    }

    public LoginBean() {
    }

    /**
     * Used by CREATOR. A memberid written as null reads back as null.
     */
    protected LoginBean(Parcel in) {
        super(in);
        this.memberid = in.readString();
    }

    public static final Parcelable.Creator<LoginBean> CREATOR = new Parcelable.Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
