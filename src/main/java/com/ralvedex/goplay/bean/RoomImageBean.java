/*
 * Holds a room picture's large and small image URLs and makes them Parcelable. writeToParcel
 * writes the base part, then bigimg and smallimg. The Parcel constructor reads them back in the
 * same order, and CREATOR builds instances from it.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 包房图片
 */
public class RoomImageBean extends BaseBean {

    private String bigimg;
    private String smallimg;

    /**
     * 大图URL
     */
    public String getBigimg() {
        return bigimg;
    }

    /**
     * 小图URL
     */
    public String getSmallimg() {
        return smallimg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must match the Parcel constructor: bigimg first, or the two URLs come back
        // swapped.
        dest.writeString(this.bigimg);
        dest.writeString(this.smallimg);
    }

    public RoomImageBean() {
    }

    protected RoomImageBean(Parcel in) {
        super(in);
        this.bigimg = in.readString();
        this.smallimg = in.readString();
    }

    public static final Parcelable.Creator<RoomImageBean> CREATOR = new Parcelable.Creator<RoomImageBean>() {
        @Override
        public RoomImageBean createFromParcel(Parcel source) {
            return new RoomImageBean(source);
        }

        @Override
        public RoomImageBean[] newArray(int size) {
            return new RoomImageBean[size];
        }
    };
}
