/*
 * Carries the amount left to pay on an order and that order's id as strings, and passes them on as
 * a Parcelable. The two fields are written after the BaseBean part and read back in the same
 * order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 功能：支付剩余的款项
 */
public class PaySurplusMoneyBean extends BaseBean {

    /**
     * paymoney_final : 支付剩余的款项
     * orderid : 当前的订单ID
     */
    private String paymoney_final;
    private String orderid;

    /**
     * 支付剩余的款项
     */
    public String getPaymoneyFinal() {
        // The getter name drops the underscore of the field, but the value is returned unchanged,
        // including null.
        return paymoney_final;
    }

    /**
     * 当前的订单ID
     */
    public String getOrderid() {
        return orderid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymoney_final);
        dest.writeString(this.orderid);
    }

    public PaySurplusMoneyBean() {
    }

    /**
     * paymoney_final is read before orderid, matching writeToParcel; swapping the two reads would
     * exchange the amount and the id.
     */
    protected PaySurplusMoneyBean(Parcel in) {
        super(in);
        this.paymoney_final = in.readString();
        this.orderid = in.readString();
    }

    public static final Creator<PaySurplusMoneyBean> CREATOR = new Creator<PaySurplusMoneyBean>() {
        @Override
        public PaySurplusMoneyBean createFromParcel(Parcel source) {
            return new PaySurplusMoneyBean(source);
        }

        @Override
        public PaySurplusMoneyBean[] newArray(int size) {
            return new PaySurplusMoneyBean[size];
        }
    };
}
