/*
 * Payment request data that can travel between Android components as a Parcelable. writeToParcel
 * writes the parent's data through Bean first and then eleven string fields in a fixed order. The
 * Parcel constructor reads them back in that same order, so the two lists must always change
 * together. CREATOR is what the Android runtime calls to rebuild single instances and arrays from
 * a Parcel.
 */
package com.ralvedex.goplay.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.Bean;

public class PayRequestEntity extends Bean{

    public String nightclubid;
    public String orderid;
    public String ordertype;
    public String preprice;
    public String payprice;
    public String use_currency;
    public String paytype;
    public String thirdid;
    public String cardtype;
    public String cardno;
    public String bank;

    public PayRequestEntity(){
        super();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The parent's data goes first, matching super(in) being read first in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nightclubid);
        dest.writeString(this.orderid);
        dest.writeString(this.ordertype);
        dest.writeString(this.preprice);
        dest.writeString(this.payprice);
        dest.writeString(this.use_currency);
        dest.writeString(this.paytype);
        dest.writeString(this.thirdid);
        dest.writeString(this.cardtype);
        dest.writeString(this.cardno);
        dest.writeString(this.bank);
    }

    /**
     * Parcel reads are positional, so a field read out of writeToParcel's order shifts every later
     * value into the wrong field.
     */
    protected PayRequestEntity(Parcel in){
        super(in);
        this.nightclubid = in.readString();
        this.orderid = in.readString();
        this.ordertype = in.readString();
        this.preprice = in.readString();
        this.payprice = in.readString();
        this.use_currency = in.readString();
        this.paytype = in.readString();
        this.thirdid = in.readString();
        this.cardtype = in.readString();
        this.cardno = in.readString();
        this.bank = in.readString();
    }

    public static final Parcelable.Creator<PayRequestEntity> CREATOR = new Parcelable.Creator<PayRequestEntity>() {
        public PayRequestEntity createFromParcel(Parcel source){
            return new PayRequestEntity(source);
        }

        public PayRequestEntity[] newArray(int size){
            return new PayRequestEntity[size];
        }
    };
}
