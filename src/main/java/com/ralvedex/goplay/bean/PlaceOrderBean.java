/*
 * Gathers what an order placement needs, namely venue, room, total price, order id, goods name,
 * several yes/no flags, a goods list and time strings, in public fields, and implements Parcelable
 * so it can be flattened into a Parcel and rebuilt. writeToParcel and the Parcel constructor
 * handle the parent's part first and then every field of this class in one shared order, which
 * both must keep.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

/**
 * placeorder的封装类
 */
public class PlaceOrderBean extends BaseBean {

    /**
     * Leaves every field at its default: null strings and list, false flags.
     */
    public PlaceOrderBean() {

    }

    protected PlaceOrderBean(Parcel in) {

        super(in);
        this.isKtvGiving = in.readByte() != 0;
        this.nightclubid = in.readString();
        this.nightclubtype = in.readString();
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.totalPrice = in.readString();
        this.goodsname = in.readString();
        this.orderId = in.readString();
        this.isHasboundMeal = in.readByte() != 0;
        this.isReserve = in.readByte() != 0;
        this.isLowmoney = in.readByte() != 0;
        // Rebuilds the goods list with GoodListBean.CREATOR; a list written as null comes back as
        // null, and any other comes back as a new ArrayList of new elements.
        this.goodListBeans = in.createTypedArrayList(GoodListBean.CREATOR);
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.isBindSetMeal = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isNotToday = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PlaceOrderBean> CREATOR = new Parcelable.Creator<PlaceOrderBean>() {
        @Override
        public PlaceOrderBean createFromParcel(Parcel in) {
            return new PlaceOrderBean(in);
        }

        @Override
        public PlaceOrderBean[] newArray(int size) {
            return new PlaceOrderBean[size];
        }
    };

    /**
     * 代表：是否是赠送消费
     */
    public boolean isKtvGiving;

    /**
     * ktv 或 酒吧的id
     */
    public String nightclubid;
    /**
     * ktv 或 酒吧的 类型
     */
    public String nightclubtype;

    public String roomId;
    public String roomName;

    public String totalPrice;
    public String goodsname;
    public String orderId;

    /**
     * 套餐商品
     */
    public boolean isHasboundMeal;
    public boolean isReserve;
    public boolean isLowmoney;

    public List<GoodListBean> goodListBeans;

    public String openTime;
    public String closeTime;

    public boolean isBindSetMeal;
    public String startTime;

    public String endTime;
    public boolean isNotToday;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flags go out as one byte each, 1 or 0; the constructor reads any non-zero byte as true.
        dest.writeByte(this.isKtvGiving ? (byte) 1 : (byte) 0);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubtype);
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.totalPrice);
        dest.writeString(this.goodsname);
        dest.writeString(this.orderId);
        dest.writeByte(this.isHasboundMeal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReserve ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLowmoney ? (byte) 1 : (byte) 0);
        // writeTypedList records the size before the elements, -1 for a null list, which
        // createTypedArrayList uses to rebuild it.
        dest.writeTypedList(this.goodListBeans);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeByte(this.isBindSetMeal ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeByte(this.isNotToday ? (byte) 1 : (byte) 0);
    }
}
