/*
 * Carries one product image's id, name, description and its small and large image URLs, read-only
 * through getters, as a Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class GoodImageBean extends BaseBean {

    private String imageid;
    private String bigimageurl;
    private String imagedescribe;
    private String imagename;
    private String smallimageurl;

    public String getImageid() {
        return imageid;
    }

    public String getBigimageurl() {
        return bigimageurl;
    }

    public String getImagedescribe() {
        return imagedescribe;
    }

    public String getImagename() {
        return imagename;
    }

    public String getSmallimageurl() {
        return smallimageurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order rather than declaration order. The Parcel constructor
        // reads them in the same sequence, so swapping two lines in either method would silently
        // exchange URLs or texts.
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageid);
        dest.writeString(this.imagename);
        dest.writeString(this.imagedescribe);
        dest.writeString(this.smallimageurl);
        dest.writeString(this.bigimageurl);
    }

    /**
     * Leaves every field null.
     */
    public GoodImageBean() {
    }

    protected GoodImageBean(Parcel in) {
        super(in);
        this.imageid = in.readString();
        this.imagename = in.readString();
        this.imagedescribe = in.readString();
        this.smallimageurl = in.readString();
        this.bigimageurl = in.readString();
    }

    /**
     * GoodInfoBean's Parcel constructor uses this through createTypedArrayList to rebuild its
     * image list element by element.
     */
    public static final Creator<GoodImageBean> CREATOR = new Creator<GoodImageBean>() {
        @Override
        public GoodImageBean createFromParcel(Parcel source) {
            return new GoodImageBean(source);
        }

        @Override
        public GoodImageBean[] newArray(int size) {
            return new GoodImageBean[size];
        }
    };
}
