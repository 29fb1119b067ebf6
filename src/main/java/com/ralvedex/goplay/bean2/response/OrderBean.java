/*
 * Holds one order row from an order list as raw strings and passes it between Android components
 * as a Parcelable. The type and status getters turn the stored strings into OrderType and
 * OrderStatus values on every call. preferstatus, kept as an int, is mapped through
 * DiscountOrderStatus. The other getters return the strings as stored, except that the room number
 * falls back to an empty string. writeToParcel and the Parcel constructor walk the same fields in
 * the same order after the BaseBean part, so a field added to one must be added to the other at
 * the same position.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.DiscountOrderStatus;
import com.ralvedex.goplay.enums.OrderStatus;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * <p/>
 * 功能:订单列表Item
 */
public class OrderBean extends BaseBean {

    /**
     * orderid : 订单id
     * ordertype : 订单类型 0：优惠订单；1：吃喝订单；2：入场订单；3：卡券订单；4：演出票订单；5:可选订单
     * nightclubid : 夜场ID
     * nightclubname : 夜场名称
     * nightclubimageurl : 夜场图片
     * opentime : 开始营业时间
     * closetime : 结束营业时间
     * reservestarttime : 是否允许预订开始时间
     * reserveendtime : 是否允许预订结束时间
     * roomtypename : 房间名称
     * roomid : 房间ID
     * arrivedate : 到店时间
     * arrivetime : 到店时间
     * payprice : 更改后金额
     * preprice : 订金费用(优惠订单无该值)
     * status : 订单状态：0:提交未发送,1:未支付,2:已支付,3:已经取消,4:退单中,5:未到店,6:已到店,7:已消费,8:已退款
     * createdate : 订单创建时间
     * consumerprice : 预订消费,用户自定义消费金额（卡券订单返回value值）
     * discount : 减免(折)
     * notpreferential : Not preferential cause(卡券订单返回卡券种类)
     * paystate : 是否支付全款：0半款、1全款(优惠及5可选订单则为0)
     * preferstatus : 整单优惠请求状态 0-优惠中   1-优惠成功   2-优惠失败
     */

    private String orderid;
    /**
     * Stays a raw string; getOrdertype parses it again on every call, so no enum value is kept in
     * the bean.
     */
    private String ordertype;
    private String online_orderno;
    private String nightclubid;
    private String nightclubtype;
    private String nightclubname;
    /**
     * Like givetime, notpreferential, paystate and refuse_case, this field has no getter in this
     * class; it is only written to the parcel and read back.
     */
    private String isred;
    private String nightclubimageurl;
    private String opentime;
    private String closetime;
    private String reservestarttime;
    private String reserveendtime;
    private String roomtypename;
    private String roomid;
    private String roomno;
    private String arrivedate;
    private String arrivetime;
    private String givetime;
    private String payprice;
    private String preprice;
    private String status;
    private String createdate;
    private String consumerprice;
    private String discount;
    private String notpreferential;
    private String paystate;
    /**
     * The only int field: it is 0 when never set, and it goes through writeInt and readInt, so
     * both sides must keep an int call at this position to stay aligned.
     */
    private int preferstatus;
    private String refuse_case;


    /**
     * 订单id
     */
    public String getOrderid() {
        return orderid;
    }

    /**
     * 订单类型0：优惠订单；1：吃喝订单；2：入场订单；3：卡券订单；4：演出票订单；5可选订单
     */
    public OrderType getOrdertype() {
        return OrderType.parse(ordertype);
    }

    public String getOnline_orderno() {
        return online_orderno;
    }

    /**
     * 夜场ID
     */
    public String getNightclubid() {
        return nightclubid;
    }

    /**
     * 夜场名称
     */
    public String getNightclubname() {
        return nightclubname;
    }

    /**
     * 夜场图片
     */
    public String getNightclubimageurl() {
        return nightclubimageurl;
    }

    /**
     * 开始营业时间
     */
    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    /**
     * 是否允许预订开始时间
     */
    public String getReservestarttime() {
        return reservestarttime;
    }

    /**
     * 是否允许预订结束时间
     */
    public String getReserveendtime() {
        return reserveendtime;
    }

    /**
     * 房间名称
     */
    public String getRoomtypename() {
        return roomtypename;
    }

    /**
     * 房间ID
     */
    public String getRoomid() {
        return roomid;
    }

    /**
     * 房间编号
     */
    public String getRoomno() {
        // When EmptyUtils.isEmptyString reports the room number empty, it is returned as "", so
        // callers can show or join it without a null check. Most other getters here return null as
        // stored.
        return EmptyUtils.isEmptyString(roomno) ? "" : roomno;
    }

    /**
     * 到店时间
     */
    public String getArrivedate() {
        return arrivedate;
    }

    /**
     * 到店时间
     */
    public String getArrivetime() {
        return arrivetime;
    }

    /**
     * 更改后金额
     */
    public String getPayprice() {
        return payprice;
    }

    /**
     * 订金费用(优惠订单无该值)
     */
    public String getPreprice() {
        return preprice;
    }

    /**
     * 订单状态:0:提交未发送,1:未支付,2:已支付,3:已经取消,4:退单中,5:未到店,6:已到店,7:已消费,8:已退款
     */
    public OrderStatus getStatus() {
        // The raw code, for example "2", goes to OrderStatus.parse unchanged each time this is
        // called.
        return OrderStatus.parse(status);
    }

    /**
     * 订单创建时间
     */
    public String getCreatedate() {
        return createdate;
    }

    /**
     * 预订消费,用户自定义消费金额（卡券订单返回value值）
     */
    public String getConsumerprice() {
        return consumerprice;
    }

    /**
     * 减免(折)
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * This is the only setter here, so discount can be changed locally, and the new value is what
     * writeToParcel sends on.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public DiscountOrderStatus getPreferstatus() {
        // Maps the int code through DiscountOrderStatus.fromValue; an order whose field never
        // arrived holds 0, so code 0 is what gets mapped.
        return DiscountOrderStatus.fromValue(preferstatus);
    }

    public String getNightclubtype() {
        return nightclubtype;
    }

    // ***************************Parcelable接口实现*******************************

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseBean part goes first, and the Parcel constructor calls super(in) first, so both
        // sides handle the base fields before the ones below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderid);
        dest.writeString(this.ordertype);
        dest.writeString(this.online_orderno);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubtype);
        dest.writeString(this.nightclubname);
        dest.writeString(this.isred);
        dest.writeString(this.nightclubimageurl);
        dest.writeString(this.opentime);
        dest.writeString(this.closetime);
        dest.writeString(this.reservestarttime);
        dest.writeString(this.reserveendtime);
        dest.writeString(this.roomtypename);
        dest.writeString(this.roomid);
        dest.writeString(this.roomno);
        dest.writeString(this.arrivedate);
        dest.writeString(this.arrivetime);
        dest.writeString(this.givetime);
        dest.writeString(this.payprice);
        dest.writeString(this.preprice);
        dest.writeString(this.status);
        dest.writeString(this.createdate);
        dest.writeString(this.consumerprice);
        dest.writeString(this.discount);
        dest.writeString(this.notpreferential);
        dest.writeString(this.paystate);
        // Written as an int between strings; readInt at the matching position in the constructor
        // keeps every later read aligned.
        dest.writeInt(this.preferstatus);
        dest.writeString(this.refuse_case);
    }

    /**
     * All fields start null and preferstatus starts at 0 when the bean is not built from a parcel.
     */
    public OrderBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two string reads
     * would silently put one value into another field, since every field except preferstatus is a
     * string.
     */
    protected OrderBean(Parcel in) {
        super(in);
        this.orderid = in.readString();
        this.ordertype = in.readString();
        this.online_orderno = in.readString();
        this.nightclubid = in.readString();
        this.nightclubtype = in.readString();
        this.nightclubname = in.readString();
        this.isred = in.readString();
        this.nightclubimageurl = in.readString();
        this.opentime = in.readString();
        this.closetime = in.readString();
        this.reservestarttime = in.readString();
        this.reserveendtime = in.readString();
        this.roomtypename = in.readString();
        this.roomid = in.readString();
        this.roomno = in.readString();
        this.arrivedate = in.readString();
        this.arrivetime = in.readString();
        this.givetime = in.readString();
        this.payprice = in.readString();
        this.preprice = in.readString();
        this.status = in.readString();
        this.createdate = in.readString();
        this.consumerprice = in.readString();
        this.discount = in.readString();
        this.notpreferential = in.readString();
        this.paystate = in.readString();
        this.preferstatus = in.readInt();
        this.refuse_case = in.readString();
    }

    /**
     * Factory that rebuilds an OrderBean from a parcel; OrdersResponse passes it to
     * createTypedArrayList for each list element.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
