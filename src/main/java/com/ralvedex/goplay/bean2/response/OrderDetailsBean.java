/*
 * Holds the full details of a single order, including lists of goods and additional orders, and
 * passes them on as a Parcelable nested inside OrderDetailsResponse. Getters return the stored
 * strings and lists, and parse order type, pay type and status into enums on each call. An empty
 * room type name or arrival date comes back as "", and an empty minimum amount as "0".
 * Serialization writes the BaseBean part and then every field, including both typed lists, and the
 * Parcel constructor reads them back in that same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean.response.AddorderBean;
import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.OrderStatus;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

/**
 * <p/>
 * 功能:订单详情Bean
 */
public class OrderDetailsBean extends BaseBean {

    /**
     * orderid : 订单ID
     * ordertype : 订单类型 0：优惠订单；1：吃喝订单；2：入场订单；3：卡券订单；4：演出票订单；5：可选订单
     * nightclubid : 夜场ID
     * nightclubname : 夜场名称
     * nightclubaddress : 夜场地址
     * roomid : 房间ID
     * arrivedate : 到达日期
     * arrivetime : 到达时间
     */


    private String orderid;
    private String ordertype;
    private String online_orderno;
    private String fatherorderid;
    private String nightclubid;
    private String nightclubname;
    private String nightclubaddress;
    private String roomid;
    private String roomtypename;
    private String roomno;
    private String arrivedate;
    private String arrivetime;
    private String givetime;
    private String paytype;
    private String status;
    private String payprice;
    private String preprice;
    /**
     * pername, givename, givetel and nightclubaddress have no getter in this class; they are only
     * carried through the parcel.
     */
    private String pername;
    private String telephone;
    private String givename;
    private String givetel;
    private String message;
    private String nightclubreason;
    /**
     * These nested lists are written with writeTypedList and rebuilt through each element type's
     * CREATOR, so GoodBean and AddorderBean must both be Parcelable.
     */
    private List<GoodBean> goodslist;
    private List<AddorderBean> addorderlist;
    private String createdate;
    private String orderdesc;
    private String lowmoney;
    private String nightclubtel;

    public String getOrderid() {
        return orderid;
    }

    public OrderType getOrdertype() {
        return OrderType.parse(ordertype);
    }

    public String getOnline_orderno() {
        return online_orderno;
    }

    public String getFatherorderid() {
        return fatherorderid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getNightclubname() {
        return nightclubname;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoomtypename() {
        // An empty or null room type name becomes "", so a view can display it without a null
        // check.
        return EmptyUtils.isEmptyString(roomtypename) ? "" : roomtypename;
    }

    public String getRoomno() {
        return roomno;
    }

    public String getArrivedate() {
        return EmptyUtils.isEmptyString(arrivedate) ? "" : arrivedate;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public String getGivetime() {
        return givetime;
    }

    public PayType getPaytype() {
        // paytype stays raw; PayType.fromString converts it on each call.
        return PayType.fromString(paytype);
    }

    public OrderStatus getStatus() {
        return OrderStatus.parse(status);
    }

    public String getPayprice() {
        return payprice;
    }

    public String getPreprice() {
        return preprice;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMessage() {
        return message;
    }

    public String getNightclubreason() {
        return nightclubreason;
    }

    public List<GoodBean> getGoodslist() {
        return goodslist;
    }

    public List<AddorderBean> getAddorderlist() {
        return addorderlist;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getOrderdesc() {
        return orderdesc;
    }

    public String getLowmoney() {
        // An empty or null minimum amount reads as "0", so a caller that parses it as a number
        // gets zero rather than an error.
        return EmptyUtils.isEmptyString(lowmoney) ? "0" : lowmoney;
    }

    public String getNightclubtel() {
        return nightclubtel;
    }

    // ***************************Parcelable接口实现*******************************

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderid);
        dest.writeString(this.ordertype);
        dest.writeString(this.online_orderno);
        dest.writeString(this.fatherorderid);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubname);
        dest.writeString(this.nightclubaddress);
        dest.writeString(this.roomid);
        dest.writeString(this.roomtypename);
        dest.writeString(this.roomno);
        dest.writeString(this.arrivedate);
        dest.writeString(this.arrivetime);
        dest.writeString(this.givetime);
        dest.writeString(this.paytype);
        dest.writeString(this.status);
        dest.writeString(this.payprice);
        dest.writeString(this.preprice);
        dest.writeString(this.pername);
        dest.writeString(this.telephone);
        dest.writeString(this.givename);
        dest.writeString(this.givetel);
        dest.writeString(this.message);
        dest.writeString(this.nightclubreason);
        // writeTypedList records the list size and then each element's own writeToParcel output; a
        // null list is marked so that createTypedArrayList returns null for it.
        dest.writeTypedList(goodslist);
        dest.writeTypedList(addorderlist);
        dest.writeString(this.createdate);
        dest.writeString(this.orderdesc);
        dest.writeString(this.lowmoney);
        dest.writeString(this.nightclubtel);
    }

    public OrderDetailsBean() {
    }

    /**
     * Must mirror writeToParcel field for field; the two list reads sit between nightclubreason
     * and createdate, exactly where the writes are.
     */
    protected OrderDetailsBean(Parcel in) {
        super(in);
        this.orderid = in.readString();
        this.ordertype = in.readString();
        this.online_orderno = in.readString();
        this.fatherorderid = in.readString();
        this.nightclubid = in.readString();
        this.nightclubname = in.readString();
        this.nightclubaddress = in.readString();
        this.roomid = in.readString();
        this.roomtypename = in.readString();
        this.roomno = in.readString();
        this.arrivedate = in.readString();
        this.arrivetime = in.readString();
        this.givetime = in.readString();
        this.paytype = in.readString();
        this.status = in.readString();
        this.payprice = in.readString();
        this.preprice = in.readString();
        this.pername = in.readString();
        this.telephone = in.readString();
        this.givename = in.readString();
        this.givetel = in.readString();
        this.message = in.readString();
        this.nightclubreason = in.readString();
        // Each element is rebuilt by GoodBean.CREATOR into a new ArrayList.
        this.goodslist = in.createTypedArrayList(GoodBean.CREATOR);
        this.addorderlist = in.createTypedArrayList(AddorderBean.CREATOR);
        this.createdate = in.readString();
        this.orderdesc = in.readString();
        this.lowmoney = in.readString();
        this.nightclubtel = in.readString();
    }

    /**
     * Factory Android calls through readParcelable in OrderDetailsResponse to rebuild this bean.
     */
    public static final Creator<OrderDetailsBean> CREATOR = new Creator<OrderDetailsBean>() {
        @Override
        public OrderDetailsBean createFromParcel(Parcel source) {
            return new OrderDetailsBean(source);
        }

        @Override
        public OrderDetailsBean[] newArray(int size) {
            return new OrderDetailsBean[size];
        }
    };
}
