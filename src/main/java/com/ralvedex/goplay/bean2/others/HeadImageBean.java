/*
 * Exposes a head image URL read-only; within this class the field is set only by the Parcel
 * constructor. The URL is written after the BaseBean part.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class HeadImageBean extends BaseBean {

    private String headurl;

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

    public HeadImageBean() {
    }

    protected HeadImageBean(Parcel in) {
        super(in);
        // Must follow super(in) to match writeToParcel, which writes the base part first.
        this.headurl = in.readString();
    }

    public static final Creator<HeadImageBean> CREATOR = new Creator<HeadImageBean>() {
        @Override
        public HeadImageBean createFromParcel(Parcel source) {
            return new HeadImageBean(source);
        }

        @Override
        public HeadImageBean[] newArray(int size) {
            return new HeadImageBean[size];
        }
    };
}
