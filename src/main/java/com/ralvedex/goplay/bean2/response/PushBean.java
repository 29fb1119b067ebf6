/*
 * Holds a single integer count, newsnum, on top of BaseBean and parcels it after the superclass
 * state. The count stays 0 when nothing sets it.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class PushBean extends BaseBean implements Parcelable {
    private int newsnum;

    public int getNewsnum() {
        return newsnum;
    }

    public PushBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeInt pairs with readInt in the Parcel constructor. Changing the type on only one
        // side would misread the stream.
        dest.writeInt(this.newsnum);
    }

    protected PushBean(Parcel in) {
        super(in);
        this.newsnum = in.readInt();
    }

    public static final Parcelable.Creator<PushBean> CREATOR = new Parcelable.Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
