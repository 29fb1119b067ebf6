/*
 * Parcelable holder for one set meal item, keeping name, price, unit, count and description as
 * strings. It writes the BaseBean fields first and then its own five in a fixed order, and the
 * Parcel constructor reads them back in that same order, so CREATOR can rebuild it when it is
 * passed between Android components.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 套餐
 */
public class SetMealBean extends BaseBean {
    private String goodsname;
    private String goodsprice;
    private String goodsunit;
    private String goodsnum;
    private String goodsdescribe;

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public String getGoodsunit() {
        return goodsunit;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public String getGoodsdescribe() {
        return goodsdescribe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write before these fields, just as the constructor calls super(in)
        // before reading; otherwise each string would land in the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodsname);
        dest.writeString(this.goodsprice);
        dest.writeString(this.goodsunit);
        dest.writeString(this.goodsnum);
        dest.writeString(this.goodsdescribe);
    }

    public SetMealBean() {
    }

    protected SetMealBean(Parcel in) {
        super(in);
        // Reads follow the write order exactly; a new field has to be added at the same position
        // in both places, since a parcel carries no field names.
        this.goodsname = in.readString();
        this.goodsprice = in.readString();
        this.goodsunit = in.readString();
        this.goodsnum = in.readString();
        this.goodsdescribe = in.readString();
    }

    public static final Parcelable.Creator<SetMealBean> CREATOR = new Parcelable.Creator<SetMealBean>() {
        @Override
        public SetMealBean createFromParcel(Parcel source) {
            return new SetMealBean(source);
        }

        @Override
        public SetMealBean[] newArray(int size) {
            return new SetMealBean[size];
        }
    };
}
