/*
 * Holds one entry of an order list and passes it on as a Parcelable under OrderListResponse. Most
 * fields are strings, but the order type is an int and the two reservation flags are booleans.
 * Several fields have setters so callers can change them locally, and getRoomname also writes an
 * empty string back for a missing name. Parcel writing and reading follow the same field order
 * after the BaseBean part; the int goes through writeInt and each boolean is stored as one byte.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class OrderListBean extends BaseBean {


    /**
     * orderprice : 订单总价
     * payprice : 支付费用
     * orderstate : 订单状态
     * commentstatus : 是否允许评论
     * nightclubid : 夜场ID
     * nightclubname : 夜场名称
     * ordercode : 订单号(orderid)
     * orderdatetime : 下定单的时间
     * ordertype : 订单类型
     * roomid : 房间ID
     * roomname : 房间名称
     * roomprice : 房间价格
     * nightclubtype : 夜场类型
     * nightclubimageurl : 夜场图片
     */

    private String orderprice;
    /**
     * payprice has a setter but no getter in this class; like the other fields without accessors,
     * it is carried through the parcel.
     */
    private String payprice;
    private String orderstate;
    private String commentstatus;
    private String nightclubid;
    private String nightclubname;
    private String ordercode;
    private String orderdatetime;
    private String orderid;
    private String online_orderno;
    /**
     * Stored as an int although its getter and setter use strings; when never set it holds 0,
     * which getOrdertype reports as "0".
     */
    private int ordertype;
    private String roomid;
    private String roomname;
    private String roomprice;
    private String nightclubtype;
    private String nightclubimageurl;
    private String islowmoney;
    private String preprice;
    private String lowmoney;
    private String roomno;
    /**
     * Boolean flags; the parcel stores each one as a byte, 1 for true and 0 for false.
     */
    private boolean reservestarttime;//预定开始时间
    private boolean reserveendtime;//预定结束时间
    private String isred;
    private String opentime;
    private String closetime;

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public String getPreprice() {
        return preprice;
    }

    public void setPreprice(String preprice) {
        this.preprice = preprice;
    }

    public String getLowmoney() {
        return lowmoney;
    }

    public String getNightclubimageurl() {
        return nightclubimageurl;
    }

    /**
     * 夜店ID
     */
    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    /**
     * 夜店名称
     */
    public String getNightclubname() {
        return nightclubname;
    }

    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }

    /**
     * 订单号
     */
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOnline_orderno() {
        return online_orderno;
    }

    /**
     * 房间ID
     */
    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    /**
     * 房间名称
     */
    public String getRoomname() {
        // Writes "" back into the field when TextUtils.isEmpty finds it null or empty, so after
        // the first call the field is no longer null and is parceled as "".
        roomname = TextUtils.isEmpty(roomname) ? "" : roomname;
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    /**
     * 夜场类型
     */
    public String getNightclubtype() {
        return nightclubtype;
    }

    public void setNightclubtype(String nightclubtype) {
        this.nightclubtype = nightclubtype;
    }

    /**
     * 订单类型
     */
    public String getOrdertype() {
        // String concatenation turns the int into its decimal text; for example 3 gives "3", and
        // an unset field gives "0".
        return ordertype + "";
    }

    public void setOrdertype(String ordertype) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, so
        // callers must pass a digit string such as "4".
        this.ordertype = Integer.parseInt(ordertype);
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    // ***************************Parcelable接口实现*******************************

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderprice);
        dest.writeString(this.payprice);
        dest.writeString(this.orderstate);
        dest.writeString(this.commentstatus);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubname);
        dest.writeString(this.ordercode);
        dest.writeString(this.orderdatetime);
        dest.writeString(this.orderid);
        dest.writeString(this.online_orderno);
        // Written as an int, so the constructor must read it with readInt at this same position.
        dest.writeInt(this.ordertype);
        dest.writeString(this.roomid);
        dest.writeString(this.roomname);
        dest.writeString(this.roomprice);
        dest.writeString(this.nightclubtype);
        dest.writeString(this.nightclubimageurl);
        dest.writeString(this.islowmoney);
        dest.writeString(this.preprice);
        dest.writeString(this.lowmoney);
        dest.writeString(this.roomno);
        // Each flag is stored as one byte; the constructor treats any nonzero byte as true.
        dest.writeByte(this.reservestarttime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reserveendtime ? (byte) 1 : (byte) 0);
        dest.writeString(this.isred);
        dest.writeString(this.opentime);
        dest.writeString(this.closetime);
    }

    public OrderListBean() {
    }

    /**
     * Mirrors writeToParcel field for field, and the types must match too: reading a string where
     * an int was written shifts every later field.
     */
    protected OrderListBean(Parcel in) {
        super(in);
        this.orderprice = in.readString();
        this.payprice = in.readString();
        this.orderstate = in.readString();
        this.commentstatus = in.readString();
        this.nightclubid = in.readString();
        this.nightclubname = in.readString();
        this.ordercode = in.readString();
        this.orderdatetime = in.readString();
        this.orderid = in.readString();
        this.online_orderno = in.readString();
        this.ordertype = in.readInt();
        this.roomid = in.readString();
        this.roomname = in.readString();
        this.roomprice = in.readString();
        this.nightclubtype = in.readString();
        this.nightclubimageurl = in.readString();
        this.islowmoney = in.readString();
        this.preprice = in.readString();
        this.lowmoney = in.readString();
        this.roomno = in.readString();
        this.reservestarttime = in.readByte() != 0;
        this.reserveendtime = in.readByte() != 0;
        this.isred = in.readString();
        this.opentime = in.readString();
        this.closetime = in.readString();
    }

    /**
     * Factory OrderListResponse passes to createTypedArrayList to rebuild each list item.
     */
    public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

}
