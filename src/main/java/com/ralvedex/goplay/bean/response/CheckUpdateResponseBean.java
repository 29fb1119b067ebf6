/*
 * Wraps an AppVersionBean under the base response fields and parcels it as a nested object.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

public class CheckUpdateResponseBean extends BaseResponseBean {
    private AppVersionBean verdata;

    public AppVersionBean getVerdata() {
        return verdata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class name before its data, so the reader can find
        // the matching CREATOR. A null verdata is written as null and read back as null.
        dest.writeParcelable(this.verdata, flags);
    }

    public CheckUpdateResponseBean() {
    }

    protected CheckUpdateResponseBean(Parcel in) {
        super(in);
        // The class loader of AppVersionBean is passed so the recorded class name can be resolved
        // when the Parcel is read.
        this.verdata = in.readParcelable(AppVersionBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckUpdateResponseBean> CREATOR
            = new Parcelable.Creator<CheckUpdateResponseBean>() {
        @Override public CheckUpdateResponseBean createFromParcel(Parcel source) {
            return new CheckUpdateResponseBean(source);
        }

        @Override public CheckUpdateResponseBean[] newArray(int size) {
            return new CheckUpdateResponseBean[size];
        }
    };
}
