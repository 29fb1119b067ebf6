/*
 * Holds one package offer's id, name, unit, sold count and description, all as strings, and passes
 * it between Android components as a Parcelable. writeToParcel writes the BaseBean part first and
 * then the five fields in declaration order. The Parcel constructor reads them back in exactly
 * that order, and the reading side depends on it.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 描述:套餐
 */

public class ComboBean extends BaseBean {
    private String goodsid;//套餐ID
    private String goodsname;//套餐名称
    private String goodsunit;//套餐规格:12支
    private String goodsnum;//售出数量
    private String goodsdescribe;//套餐描述


    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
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

    /**
     * The write order here must match the read order in the Parcel constructor. Parcel stores no
     * field names, so swapping two writeString calls would silently swap those values on the
     * receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodsid);
        dest.writeString(this.goodsname);
        dest.writeString(this.goodsunit);
        dest.writeString(this.goodsnum);
        dest.writeString(this.goodsdescribe);
    }

    public ComboBean() {
    }

    protected ComboBean(Parcel in) {
        super(in);
        this.goodsid = in.readString();
        this.goodsname = in.readString();
        this.goodsunit = in.readString();
        this.goodsnum = in.readString();
        this.goodsdescribe = in.readString();
    }

    public static final Parcelable.Creator<ComboBean> CREATOR = new Parcelable.Creator<ComboBean>() {
        @Override
        public ComboBean createFromParcel(Parcel source) {
            return new ComboBean(source);
        }

        @Override
        public ComboBean[] newArray(int size) {
            return new ComboBean[size];
        }
    };
}
