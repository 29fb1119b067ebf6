package com.ralvedex.goplay.bean2.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable root of the beans. It has no fields of its own, so it writes and reads nothing;
 * subclasses call super.writeToParcel and super(in) first and then handle their own fields in
 * the same order.
 */
public class BaseBean implements Parcelable {

    public BaseBean() {
    }

    protected BaseBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
