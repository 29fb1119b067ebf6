/*
 * Carries a set of payment fields from the server as plain strings: alipay, appid, noncestr,
 * partnerid, prepayid, timestamp, sign and packageValue. Each getter hands its field back
 * unchanged, with no defaulting or parsing, so any field can be null when the server omits it.
 * Parcel support writes the base fields and then the eight strings in declaration order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

public class BabyPayResponse extends BaseResponse {

    private String alipay;
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String sign;
    private String packageValue;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Eight strings follow the base fields. Changing their order here without changing the
        // constructor would swap values such as sign and timestamp.
        dest.writeString(this.alipay);
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
        dest.writeString(this.packageValue);
    }

    public BabyPayResponse() {
    }

    protected BabyPayResponse(Parcel in) {
        // Base fields come first, then the same eight strings in the same order.
        super(in);
        this.alipay = in.readString();
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
        this.packageValue = in.readString();
    }

    public static final Parcelable.Creator<BabyPayResponse> CREATOR = new Parcelable.Creator<BabyPayResponse>() {
        @Override
        public BabyPayResponse createFromParcel(Parcel source) {
            return new BabyPayResponse(source);
        }

        @Override
        public BabyPayResponse[] newArray(int size) {
            return new BabyPayResponse[size];
        }
    };
}
