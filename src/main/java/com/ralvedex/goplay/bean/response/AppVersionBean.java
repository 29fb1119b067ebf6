/*
 * Holds update information for the app and parcels it, using the same field order in both
 * directions. The accessors turn the raw strings into forms callers use: a boolean upgrade flag
 * and an array of description lines.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 版本更新信息
 */
public class AppVersionBean extends BaseBean implements Parcelable {
    private String vernum;  //版本code
    private String verurl;  //版本URL
    private String isupgrade;   //是否更新，0 不更新，1更新
    private String verdescribe; //更新描述

    /**
     * 是否更新
     */
    public boolean isUpgrade() {
        // Because the constant comes first, a null field or any value other than "1" gives false.
        return "1".equals(isupgrade);
    }

    /**
     * 版本code
     */
    public String getVercode() {
        // Returns the vernum field; the class has no separate code field.
        return vernum;
    }

    /**
     * 版本apk地址
     */
    public String getVerurl() {
        return verurl;
    }

    /**
     * 获取版本更新信息
     */
    public String[] getVerdescribe() {
        // Splits on each hyphen, so "Fix crash-Faster load" gives two lines. Trailing empty pieces
        // are dropped, and an empty string gives one empty element.
        return null == verdescribe ? null : verdescribe.split("-");
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.vernum);
        dest.writeString(this.verurl);
        dest.writeString(this.isupgrade);
        dest.writeString(this.verdescribe);
    }

    public AppVersionBean() {
    }

    protected AppVersionBean(Parcel in) {
        super(in);
        this.vernum = in.readString();
        this.verurl = in.readString();
        this.isupgrade = in.readString();
        this.verdescribe = in.readString();
    }

    public static final Parcelable.Creator<AppVersionBean> CREATOR
            = new Parcelable.Creator<AppVersionBean>() {
        @Override public AppVersionBean createFromParcel(Parcel source) {
            return new AppVersionBean(source);
        }

        @Override public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };
}
