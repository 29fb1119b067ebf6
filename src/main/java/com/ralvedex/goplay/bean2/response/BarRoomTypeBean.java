/*
 * Holds one room type record, with its id, the owning club id, the type name and a description,
 * all as strings. Only the description getter substitutes "" when the value is empty; the others
 * return the raw field. The four strings are parcelled after the base fields in declaration order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * 酒吧包厢类型的javabean
 */

public class BarRoomTypeBean extends BaseBean {

    /**
     * roomid : 包厢类型id
     * nightclubid : 夜总会id
     * roomtypename : 包厢类型名称
     */

    private String roomid;
    private String nightclubid;
    private String roomtypename;
    /**
     * Not listed in the class comment above; it is parcelled like the other three fields.
     */
    private String typedesc;

    public BarRoomTypeBean() {
    }

    public String getRoomid() {
        return roomid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getRoomtypename() {
        return roomtypename;
    }

    public String getTypedesc() {
        // Returns "" when EmptyUtils reports the description empty, so callers get a string rather
        // than the stored empty value.
        return EmptyUtils.isEmptyString(typedesc) ? "" : typedesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then roomid, nightclubid, roomtypename and typedesc, matching the
        // constructor below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.roomid);
        dest.writeString(this.nightclubid);
        dest.writeString(this.roomtypename);
        dest.writeString(this.typedesc);
    }

    protected BarRoomTypeBean(Parcel in) {
        // Reads the base fields first, then the four strings in the order writeToParcel used.
        super(in);
        this.roomid = in.readString();
        this.nightclubid = in.readString();
        this.roomtypename = in.readString();
        this.typedesc = in.readString();
    }

    public static final Parcelable.Creator<BarRoomTypeBean> CREATOR = new Parcelable.Creator<BarRoomTypeBean>() {
        @Override
        public BarRoomTypeBean createFromParcel(Parcel source) {
            return new BarRoomTypeBean(source);
        }

        @Override
        public BarRoomTypeBean[] newArray(int size) {
            return new BarRoomTypeBean[size];
        }
    };
}
