/*
 * Describes one room or seat type offered as a gift: ids, name, description, people count and its
 * RoomInfoBean rooms, plus a public isChecked flag for a list checkbox. The flag can be set
 * through the field or setChecked and read through isChecked. writeToParcel writes BaseBean data,
 * the flag as one byte, the five strings and then the typed room list. The Parcel constructor
 * reads them in that same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

/**
 * 描述:赠送坐台和包房
 */

public class GivingRoomBean extends BaseBean {
    //保存Checkbox选中状态
    public boolean isChecked;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    private String typeid;//类型ID
    private String nightclubid;//酒店ID
    private String typename;//	房间名称:M01
    private String typedesc;//	房间描述:MINI无返台单品
    private String peoplenum;//	全部人数,
    private List<RoomInfoBean> roomlist;

    public String getTypeid() {
        return typeid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getTypename() {
        return typename;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public List<RoomInfoBean> getRoomlist() {
        return roomlist;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as 1 or 0, and on reading any nonzero byte becomes true, so the checked
        // state survives passing the bean between components.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeid);
        dest.writeString(this.nightclubid);
        dest.writeString(this.typename);
        dest.writeString(this.typedesc);
        dest.writeString(this.peoplenum);
        dest.writeTypedList(this.roomlist);
    }

    public GivingRoomBean() {
    }

    protected GivingRoomBean(Parcel in) {
        super(in);
        this.isChecked = in.readByte() != 0;
        this.typeid = in.readString();
        this.nightclubid = in.readString();
        this.typename = in.readString();
        this.typedesc = in.readString();
        this.peoplenum = in.readString();
        // Rebuilt through RoomInfoBean.CREATOR; a null list written by writeToParcel comes back as
        // null.
        this.roomlist = in.createTypedArrayList(RoomInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<GivingRoomBean> CREATOR = new Parcelable.Creator<GivingRoomBean>() {
        @Override
        public GivingRoomBean createFromParcel(Parcel source) {
            return new GivingRoomBean(source);
        }

        @Override
        public GivingRoomBean[] newArray(int size) {
            return new GivingRoomBean[size];
        }
    };
}
