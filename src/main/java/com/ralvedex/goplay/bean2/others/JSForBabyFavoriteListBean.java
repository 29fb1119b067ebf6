/*
 * Holds a single babyid string and implements Parcelable directly instead of extending BaseBean.
 * Its Parcel therefore contains only that one string, with no base part before it.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;
import android.os.Parcelable;

public class JSForBabyFavoriteListBean implements Parcelable {
    private String babyid;

    public String getBabyid() {
        return babyid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.babyid);
    }

    public JSForBabyFavoriteListBean() {
    }

    protected JSForBabyFavoriteListBean(Parcel in) {
        // Reads the only string writeToParcel writes; a null id comes back as null.
        this.babyid = in.readString();
    }

    public static final Parcelable.Creator<JSForBabyFavoriteListBean> CREATOR = new Parcelable.Creator<JSForBabyFavoriteListBean>() {
        @Override
        public JSForBabyFavoriteListBean createFromParcel(Parcel source) {
            return new JSForBabyFavoriteListBean(source);
        }

        @Override
        public JSForBabyFavoriteListBean[] newArray(int size) {
            return new JSForBabyFavoriteListBean[size];
        }
    };
}
