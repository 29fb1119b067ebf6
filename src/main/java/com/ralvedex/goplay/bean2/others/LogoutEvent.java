/*
 * Signals a logout. It holds no fields, so its parcel form is only the base bean's, which writes
 * nothing, and CREATOR rebuilds an empty event from any such parcel.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 退出登录事件
 */
public class LogoutEvent extends BaseBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public LogoutEvent() {
    }

    /**
     * Reads nothing beyond the base part, matching writeToParcel.
     */
    protected LogoutEvent(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LogoutEvent> CREATOR = new Parcelable.Creator<LogoutEvent>() {
        @Override
        public LogoutEvent createFromParcel(Parcel source) {
            return new LogoutEvent(source);
        }

        @Override
        public LogoutEvent[] newArray(int size) {
            return new LogoutEvent[size];
        }
    };
}
