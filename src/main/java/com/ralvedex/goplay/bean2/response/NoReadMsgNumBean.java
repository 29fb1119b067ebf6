/*
 * Holds the unread message count. It parcels the count as a single int after the base part, and
 * the Parcel constructor reads it back in the same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 未读消息数
 */
public class NoReadMsgNumBean extends BaseBean {

    /**
     * An int field, so a count that was never set reads as 0 rather than missing. The code puts no
     * upper or lower bound on it.
     */
    private int totalnum;

    public int getTotalnum() {
        return totalnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalnum);
    }

    public NoReadMsgNumBean() {
    }

    protected NoReadMsgNumBean(Parcel in) {
        super(in);
        this.totalnum = in.readInt();
    }

    public static final Parcelable.Creator<NoReadMsgNumBean> CREATOR = new Parcelable.Creator<NoReadMsgNumBean>() {
        @Override
        public NoReadMsgNumBean createFromParcel(Parcel source) {
            return new NoReadMsgNumBean(source);
        }

        @Override
        public NoReadMsgNumBean[] newArray(int size) {
            return new NoReadMsgNumBean[size];
        }
    };
}
