/*
 * Carries a phone number as a parcelable event payload. writeToParcel appends phone after the part
 * the base class writes, and the Parcel constructor reads the base part first and then phone, so
 * the two must stay in the same order.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 绑定手机号变更事件
 */
public class PhoneBean extends BaseBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
    }

    public PhoneBean() {
    }

    /**
     * Reached through CREATOR. A phone written as null reads back as null, because Parcel's
     * writeString and readString keep nulls.
     */
    protected PhoneBean(Parcel in) {
        super(in);
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<PhoneBean> CREATOR = new Parcelable.Creator<PhoneBean>() {
        @Override
        public PhoneBean createFromParcel(Parcel source) {
            return new PhoneBean(source);
        }

        @Override
        public PhoneBean[] newArray(int size) {
            return new PhoneBean[size];
        }
    };
}
