/*
 * Carries two image address strings for a certificate record and can be passed between components
 * as a Parcelable. After the base bean state, affixurll is written before imgurl, and the
 * protected constructor must read them in that same order or the two addresses swap silently.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 证件信息
 */
public class BabyIVBean extends BaseBean {

    /**
     * 身份证正面
     */
    private String affixurll;
    /**
     * 手持照
     */
    private String imgurl;


    public String getAffixurll() {
        return affixurll;
    }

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
        dest.writeString(this.affixurll);
        dest.writeString(this.imgurl);
    }

    public BabyIVBean() {
    }

    protected BabyIVBean(Parcel in) {
        super(in);
        this.affixurll = in.readString();
        this.imgurl = in.readString();
    }

    /**
     * Android finds this creator by its exact name when rebuilding the bean from a Parcel.
     */
    public static final Parcelable.Creator<BabyIVBean> CREATOR = new Parcelable.Creator<BabyIVBean>() {
        @Override
        public BabyIVBean createFromParcel(Parcel source) {
            return new BabyIVBean(source);
        }

        @Override
        public BabyIVBean[] newArray(int size) {
            return new BabyIVBean[size];
        }
    };
}
