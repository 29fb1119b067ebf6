/*
 * Carries amounts returned by the backend after a coupon choice, the total spent and the amount to
 * pay, as decimal strings. The discounted total is derived on request from realPay rather than
 * read from its own field, which is only moved through the Parcel.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.math.BigDecimal;

/**
 * 选择优惠券为更新房费金额/更新消费总金额
 */
public class DiscountEvent extends BaseBean {
    //后台返回的消费总金额
    private String totalPrice;

    //后台返回的需支付的总金额
    private String realPay;

    //经过优惠券减免后的总价格（可从realPay拿，省去计算）
    private String discountTotalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getDiscountTotalPrice() {
        // Parses realPay as a BigDecimal and prints it back, so "12.50" keeps its scale and stays
        // "12.50". A null realPay makes the constructor throw NullPointerException, and
        // non-numeric text throws NumberFormatException.
        return new BigDecimal(getRealPay()).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalPrice);
        dest.writeString(this.realPay);
        dest.writeString(this.discountTotalPrice);
    }

    public DiscountEvent() {
    }

    /**
     * Reads in write order: the total, the real pay, then the discount field.
     */
    protected DiscountEvent(Parcel in) {
        super(in);
        this.totalPrice = in.readString();
        this.realPay = in.readString();
        this.discountTotalPrice = in.readString();
    }

    public static final Parcelable.Creator<DiscountEvent> CREATOR = new Parcelable.Creator<DiscountEvent>() {
        @Override
        public DiscountEvent createFromParcel(Parcel source) {
            return new DiscountEvent(source);
        }

        @Override
        public DiscountEvent[] newArray(int size) {
            return new DiscountEvent[size];
        }
    };
}
