/*
 * Declares no fields of its own, so its Parcel form is exactly the base part: writeToParcel calls
 * only the base writer and the Parcel constructor only the base reader. A field added here must be
 * written after super.writeToParcel and read after super(in).
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 开放程度
 */
public class OpenDegreeBean extends BaseBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public OpenDegreeBean() {
    }

    protected OpenDegreeBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OpenDegreeBean> CREATOR = new Parcelable.Creator<OpenDegreeBean>() {
        @Override
        public OpenDegreeBean createFromParcel(Parcel source) {
            return new OpenDegreeBean(source);
        }

        @Override
        public OpenDegreeBean[] newArray(int size) {
            return new OpenDegreeBean[size];
        }
    };
}
