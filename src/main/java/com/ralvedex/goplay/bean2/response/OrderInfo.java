/*
 * Carries an order's id, venue id, deposit and paid amount as strings, nested in OrderResponse,
 * and passes them on as a Parcelable. Only getNightclubid changes its value, turning null into "".
 * writeToParcel and the Parcel constructor handle the four fields in the same order after the
 * BaseBean part.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class OrderInfo extends BaseBean {

    /**
     * orderid : 订单id
     * nightclubid : 夜场ID
     * preprice : 订金费用
     * payprice : 实际支付金额。字段为空时，字段显示“待定”
     */

    private String orderid;
    private String nightclubid;
    private String preprice;
    private String payprice;

    public OrderInfo() {

    }

    /**
     * 订单id
     */
    public String getOrderid() {
        return orderid;
    }

    /**
     * 夜场ID
     */
    public String getNightclubid() {
        // Only null becomes ""; an empty string passes through unchanged, unlike the EmptyUtils
        // checks in the other beans.
        return nightclubid == null ? "" : nightclubid;
    }

    /**
     * 订金费用
     */
    public String getPreprice() {
        return preprice;
    }

    /**
     * 实际支付金额。字段为空时，字段显示“待定”
     */
    public String getPayprice() {
        // Returned as stored, including null or empty; the text shown for an empty value is not
        // chosen in this class.
        return payprice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderid);
        dest.writeString(this.nightclubid);
        dest.writeString(this.preprice);
        dest.writeString(this.payprice);
    }

    /**
     * Reads orderid, nightclubid, preprice and payprice in the order writeToParcel writes them.
     */
    protected OrderInfo(Parcel in) {
        super(in);
        this.orderid = in.readString();
        this.nightclubid = in.readString();
        this.preprice = in.readString();
        this.payprice = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
