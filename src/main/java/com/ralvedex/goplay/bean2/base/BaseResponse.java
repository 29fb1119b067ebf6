/*
 * Holds a server reply's result code and description, where success means a code of exactly 1.
 * Both values travel through a Parcel after the BaseBean part.
 */
package com.ralvedex.goplay.bean2.base;

import android.os.Parcel;

public class BaseResponse extends BaseBean {
    private int rescode;
    private String resdes;

    public boolean isSuccess() {
        return rescode == 1;
    }

    public int getRescode() {
        return rescode;
    }

    public String getResdes() {
        return resdes;
    }

    public BaseResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rescode);
        dest.writeString(this.resdes);
    }

    /**
     * Reads in the same order writeToParcel writes: the base part, then the code, then the
     * description.
     */
    protected BaseResponse(Parcel in) {
        super(in);
        this.rescode = in.readInt();
        this.resdes = in.readString();
    }
}
