/*
 * Holds the payment parameters returned for an order as strings, plus a currency value and its
 * share address as noted in the field comments. It can be passed between Android components as a
 * Parcelable. writeToParcel appends its fields after the base class's data, and the Parcel
 * constructor reads them back in the same order. No setters are declared, so the fields are filled
 * only by the parcel constructor or from outside the class.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class PayInfo extends BaseBean {

    private String alipay;

    private String appid;

    private String noncestr;

    private String partnerid;

    private String prepayid;

    private String timestamp;

    private String sign;

    private String packageValue;

    private String currency;//支付所得红包

    private String currencyurl;//红包分享地址

    public String getAlipay() {
        return alipay;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyurl() {
        return currencyurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields are written first, and the Parcel constructor calls super(in)
        // first, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        // The order here must match the reads in PayInfo(Parcel): ten strings, alipay through
        // currencyurl. Reordering either side shifts every later value.
        dest.writeString(this.alipay);
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
        dest.writeString(this.packageValue);
        dest.writeString(this.currency);
        dest.writeString(this.currencyurl);
    }

    public PayInfo() {
    }

    protected PayInfo(Parcel in) {
        super(in);
        this.alipay = in.readString();
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
        this.packageValue = in.readString();
        this.currency = in.readString();
        this.currencyurl = in.readString();
    }

    /**
     * CREATOR lets Parcel rebuild PayInfo, for example when PayResponse reads it with
     * readParcelable.
     */
    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
