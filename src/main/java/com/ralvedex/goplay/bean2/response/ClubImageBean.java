/*
 * Holds a pair of image URL strings and parcels them after the base fields, returning both
 * unchanged through plain getters.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class ClubImageBean extends BaseBean {

    private String imageburl;
    private String imagesurl;

    public String getImageburl() {
        return imageburl;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // imageburl goes before imagesurl, and the constructor reads them in that same order, so
        // swapping either side would exchange the two URLs.
        dest.writeString(this.imageburl);
        dest.writeString(this.imagesurl);
    }

    public ClubImageBean() {
    }

    protected ClubImageBean(Parcel in) {
        super(in);
        this.imageburl = in.readString();
        this.imagesurl = in.readString();
    }

    public static final Parcelable.Creator<ClubImageBean> CREATOR = new Parcelable.Creator<ClubImageBean>() {
        @Override
        public ClubImageBean createFromParcel(Parcel source) {
            return new ClubImageBean(source);
        }

        @Override
        public ClubImageBean[] newArray(int size) {
            return new ClubImageBean[size];
        }
    };
}
