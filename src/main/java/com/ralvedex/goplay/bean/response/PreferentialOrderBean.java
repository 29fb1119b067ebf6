/*
 * Describes one discounted order, holding each server field as a string behind read-only
 * accessors. Two accessors do not return a stored string as is: getPreferstatus converts the
 * status to an int, and getOrdertype returns a constant. It is parcelable: ten fields are written
 * after the base class data and read back by the Parcel constructor in matching order. Its CREATOR
 * is also what lets PreferentialOrderListResponse rebuild lists of it.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class PreferentialOrderBean extends BaseBean {

    private String orderid;
    private String nightclubid;
    private String createdate;
    private String discount;
    private String notpreferential;
    private String preferstatus;
    private String nightclubname;
    private String online_orderno;
    private String consumerprice;
    private String payprice;

    public String getOrderid() {
        return orderid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getNotpreferential() {
        return notpreferential;
    }

    /**
     * If EmptyUtils reports the status empty, the result is 0; otherwise the string is parsed, so
     * "2" gives 2. A non-numeric value such as "a" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getPreferstatus() {
        return EmptyUtils.isEmptyString(preferstatus) ? 0 : Integer.parseInt(preferstatus);
    }

    public String getNightclubname() {
        return nightclubname;
    }

    /**
     * Exposes the online_orderno field under the name orderno.
     */
    public String getOrderno() {
        return online_orderno;
    }

    /**
     * Returns the fixed string "3" whatever the stored fields hold, and this value is not
     * parcelled.
     */
    public String getOrdertype() {
        return "3";
    }

    public String getConsumerprice() {
        return consumerprice;
    }

    public String getPayprice() {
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
        dest.writeString(this.createdate);
        dest.writeString(this.discount);
        dest.writeString(this.notpreferential);
        // preferstatus is parcelled as the raw string, so getPreferstatus parses it again after
        // unparcelling.
        dest.writeString(this.preferstatus);
        dest.writeString(this.nightclubname);
        dest.writeString(this.online_orderno);
        dest.writeString(this.consumerprice);
        dest.writeString(this.payprice);
    }

    public PreferentialOrderBean() {
    }

    protected PreferentialOrderBean(Parcel in) {
        super(in);
        this.orderid = in.readString();
        this.nightclubid = in.readString();
        this.createdate = in.readString();
        this.discount = in.readString();
        this.notpreferential = in.readString();
        this.preferstatus = in.readString();
        this.nightclubname = in.readString();
        this.online_orderno = in.readString();
        this.consumerprice = in.readString();
        this.payprice = in.readString();
    }

    public static final Parcelable.Creator<PreferentialOrderBean> CREATOR = new Parcelable.Creator<PreferentialOrderBean>() {
        @Override
        public PreferentialOrderBean createFromParcel(Parcel source) {
            return new PreferentialOrderBean(source);
        }

        @Override
        public PreferentialOrderBean[] newArray(int size) {
            return new PreferentialOrderBean[size];
        }
    };
}
