/*
 * Holds a room's details and its set-meal fields as strings, with flag getters that turn codes
 * into booleans. All thirteen fields are parceled after the BaseBean state. Amounts such as
 * lowmoney and preprice stay strings, so a caller must parse them before doing any arithmetic.
 * writeToParcel and the Parcel constructor list the fields in the same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class RoomInfoBean extends BaseBean implements Parcelable {
    private String roomid;//	房间ID
    private String roomname;//	房间名称
    private String peoplenum;//	房间人数
    private String islowmoney;//	是否有最低消费
    private String lowmoney;//	最低消费
    private String preprice;//	预付金额
    private String ispre;//	是否预付
    private String isdiscount;//	是否能使用优惠券
    private String roomdescribe;//	房间描述
    private String mealid;//	套餐ID
    private String setmealname;//	套餐名称
    private String setmealdesc;//	套餐描述
    private String listimg;//	房间展示图

    public String getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public String getLowmoney() {
        return lowmoney;
    }

    public String getPreprice() {
        return preprice;
    }

    public String getRoomdescribe() {
        return roomdescribe;
    }

    public String getMealid() {
        return mealid;
    }

    public String getSetmealname() {
        return setmealname;
    }

    public String getSetmealdesc() {
        return setmealdesc;
    }

    public String getListimg() {
        return listimg;
    }

    /**
     * True only for exactly "1". Null, "0" or any other code gives false.
     */
    public boolean isLowmoney() {
        return "1".equals(islowmoney);
    }

    public boolean isPre() {
        return "0".equals(ispre);
    }

    /**
     * True only for exactly "1", so a missing or unknown code reads as false.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }


    public RoomInfoBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state is written first because the Parcel constructor reads it through
        // super(in) before these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.roomid);
        dest.writeString(this.roomname);
        dest.writeString(this.peoplenum);
        dest.writeString(this.islowmoney);
        dest.writeString(this.lowmoney);
        dest.writeString(this.preprice);
        dest.writeString(this.ispre);
        dest.writeString(this.isdiscount);
        dest.writeString(this.roomdescribe);
        dest.writeString(this.mealid);
        dest.writeString(this.setmealname);
        dest.writeString(this.setmealdesc);
        dest.writeString(this.listimg);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Inserting a field on only one
     * side would shift every later value into the wrong field.
     */
    protected RoomInfoBean(Parcel in) {
        super(in);
        this.roomid = in.readString();
        this.roomname = in.readString();
        this.peoplenum = in.readString();
        this.islowmoney = in.readString();
        this.lowmoney = in.readString();
        this.preprice = in.readString();
        this.ispre = in.readString();
        this.isdiscount = in.readString();
        this.roomdescribe = in.readString();
        this.mealid = in.readString();
        this.setmealname = in.readString();
        this.setmealdesc = in.readString();
        this.listimg = in.readString();
    }

    /**
     * Lets Android rebuild a RoomInfoBean from a Parcel through the protected constructor and
     * create typed arrays of it.
     */
    public static final Parcelable.Creator<RoomInfoBean> CREATOR = new Parcelable.Creator<RoomInfoBean>() {
        @Override
        public RoomInfoBean createFromParcel(Parcel source) {
            return new RoomInfoBean(source);
        }

        @Override
        public RoomInfoBean[] newArray(int size) {
            return new RoomInfoBean[size];
        }
    };
}
