/*
 * Describes one order as listed to the user: venue, room, prices, state and times, with an integer
 * order type and several text fields that fall back to defaults when read empty. It implements
 * Parcelable through BaseBean, so writeToParcel flattens an order into a Parcel and CREATOR
 * rebuilds it through the Parcel constructor. Those two must keep the same field order, after the
 * parent's own part. Several getters store their default back into the field, which changes what a
 * later writeToParcel sends.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class OrderListBean extends BaseBean {

    /**
     * 订单类型
     */
    private int ordertype;

    /**
     * True only when the type is 2, e.g. after setOrdertype("2"); an unset type of 0 gives false.
     */
    public boolean isGiveOrder(){
        return ordertype == 2;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    /**
     * opentime, closetime and online_orderno have getters only, so within this class they get
     * values only from the Parcel constructor.
     */
    private String opentime;

    private String closetime;

    public String getIsred() {
        return isred;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    /**
     * 是否满足优惠条件
     */
    private String isred;

    public String getIslowmoney() {
        return islowmoney;
    }

    public void setIslowmoney(String islowmoney) {
        this.islowmoney = islowmoney;
    }

    /**
     * 是否最低消费
     */
    private String islowmoney;

    public String getPreprice() {
        return preprice;
    }

    public void setPreprice(String preprice) {
        this.preprice = preprice;
    }

    private String preprice;

    public String getLowmoney() {
        return lowmoney;
    }

    public void setLowmoney(String lowmoney) {
        this.lowmoney = lowmoney;
    }

    /**
     * 所需消费金额
     */
    private String lowmoney;

    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    /**
     * 是否可以评价
     */
    private String commentstatus;

    public String getNightclubimageurl() {
        return nightclubimageurl;
    }

    public void setNightclubimageurl(String nightclubimageurl) {
        this.nightclubimageurl = nightclubimageurl;
    }

    /**
     * ktv 图片
     */
    private String nightclubimageurl;

    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    private String nightclubid;

    public String getNightclubname() {
        return nightclubname;
    }

    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }

    private String nightclubname;

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    private String ordercode;

    public String getOrderdatetime() {
        return orderdatetime;
    }

    public void setOrderdatetime(String orderdatetime) {
        this.orderdatetime = orderdatetime;
    }

    private String orderdatetime;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    private String orderid;

    /**
     * 线上的订单编号
     */
    private String online_orderno;

    public String getOnline_orderno() {
        return online_orderno;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    /**
     * ktv 房间id
     */
    private String roomid;

    public String getRoomname() {

        // Null or empty becomes "" and is stored, so this getter never returns null; getRoomno
        // below follows the same rule.
        if (TextUtils.isEmpty(roomname))
            roomname = "";

        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    private String roomname;

    public String getNightclubtype() {
        return nightclubtype;
    }

    public void setNightclubtype(String nightclubtype) {
        this.nightclubtype = nightclubtype;
    }

    private String nightclubtype;

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    private String orderprice;

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    private String orderstate;

    public String getOrdertype() {
        // Turns the int back into text by concatenation, e.g. type 2 gives "2" and an unset type
        // gives "0", never null.
        return ordertype+ "";
    }

    public void setOrdertype(String ordertype) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input such
        // as "2a", leaving the previous type in place; " 2" with a space also fails because
        // nothing is trimmed.
        this.ordertype = Integer.parseInt(ordertype);
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    private String roomprice;

    public String getRoomno() {

        if (TextUtils.isEmpty(roomno))
            roomno = "";

        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    private String roomno;

    public String getUse_currency() {

        // Null or empty reads as "0" and is stored back, so an absent amount reads as zero rather
        // than null.
        if (TextUtils.isEmpty(use_currency))
            use_currency = "0";

        return use_currency;
    }

    public void setUse_currency(String use_currency) {
        this.use_currency = use_currency;
    }

    private String use_currency;

    public String getPayprice() {

        // Null or empty reads as "0.00" and is stored back; a present value such as "12.5" is
        // returned as given, without formatting.
        if (TextUtils.isEmpty(payprice))
            payprice = "0.00";

        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    /**
     * 实际支付的价钱
     */
    private String payprice;

    public boolean isReservestarttime() {
        return reservestarttime;
    }

    public void setReservestarttime(boolean reservestarttime) {
        this.reservestarttime = reservestarttime;
    }

    private boolean reservestarttime;

    public boolean isReserveendtime() {
        return reserveendtime;
    }

    public void setReserveendtime(boolean reserveendtime) {
        this.reserveendtime = reserveendtime;
    }

    private boolean reserveendtime;

    /**
     * Rebuilds orders from a Parcel through the protected constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            return new OrderListBean(in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

    /**
     * Keeps a no-argument constructor available, which declaring the Parcel constructor would
     * otherwise remove.
     */
    public OrderListBean() {

    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, so the Parcel constructor, which calls super(in) before
        // anything else, reads them back at the same offset.
        super.writeToParcel(dest, flags);
        // Every field of this class is written in this fixed order and read back in the same order
        // by the Parcel constructor; adding, removing or reordering a line here without the same
        // change there shifts each later value into the wrong field.
        dest.writeString(this.orderprice);
        // Raw fields are written, not the defaulting getters, so a payprice never read goes out as
        // null while one read earlier goes out as "0.00".
        dest.writeString(this.payprice);
        dest.writeString(this.orderstate);
        dest.writeString(this.commentstatus);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubname);
        dest.writeString(this.ordercode);
        dest.writeString(this.orderdatetime);
        dest.writeString(this.orderid);
        dest.writeString(this.online_orderno);
        // The type goes out as an int to match readInt, not as the String form returned by
        // getOrdertype.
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
        dest.writeString(this.use_currency);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(this.reservestarttime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reserveendtime ? (byte) 1 : (byte) 0);
        dest.writeString(this.isred);
        dest.writeString(this.opentime);
        dest.writeString(this.closetime);
    }

    protected OrderListBean(Parcel in) {
        // Must run first to consume the parent's part of the Parcel before this class's fields.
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
        // Read with readInt, bypassing setOrdertype, so no parsing happens here and a bad type
        // string cannot throw.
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
        this.use_currency = in.readString();
        this.reservestarttime = in.readByte() != 0;
        this.reserveendtime = in.readByte() != 0;
        this.isred = in.readString();
        this.opentime = in.readString();
        this.closetime = in.readString();
    }
}
