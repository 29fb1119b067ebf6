/*
 * Bundles a room's id and name, set at construction, with a unit, price and preselected count
 * added through setters, so all of them can be passed as a Parcel. Price reads as "0" when unset
 * or empty; the other getters return fields as stored.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class RoomIntentBean extends BaseBean {

    private String roomId;

    private String roomName;

    //房间单位
    private String unit;

    //房间价格
    private String price;

    //预选的数量
    private int setSelectNum;

    /**
     * Unit and price stay null, and the selected count stays 0, until their setters are called.
     */
    public RoomIntentBean(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public void setRoomUnit(String unit) {
        this.unit = unit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores into the field named setSelectNum, which getSetSelectNum returns.
     */
    public void setSelectNum(int setSelectNum) {
        this.setSelectNum = setSelectNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        // A null or empty price reads as "0", but writeToParcel still writes the raw field, null
        // included.
        return EmptyUtils.isEmptyString(price)?"0":price;
    }

    public int getSetSelectNum() {
        return setSelectNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.unit);
        dest.writeString(this.price);
        dest.writeInt(this.setSelectNum);
    }

    /**
     * Order must match writeToParcel: roomId, roomName, unit and price as strings, then the count
     * as an int.
     */
    protected RoomIntentBean(Parcel in) {
        super(in);
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.unit = in.readString();
        this.price = in.readString();
        this.setSelectNum = in.readInt();
    }

    public static final Creator<RoomIntentBean> CREATOR = new Creator<RoomIntentBean>() {
        @Override
        public RoomIntentBean createFromParcel(Parcel source) {
            return new RoomIntentBean(source);
        }

        @Override
        public RoomIntentBean[] newArray(int size) {
            return new RoomIntentBean[size];
        }
    };
}
