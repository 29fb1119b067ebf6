/*
 * Holds the detail view of one product: its identity, type ids, price, unit and stock as strings,
 * opening and closing times, a list of images and a list of ComboBean entries for package tickets.
 * The getters return stored values unchanged, with no parsing or null handling, so blank or absent
 * values reach callers as they are. Parceling writes the BaseBean part first and then each field;
 * the two lists are written as typed lists that their element CREATORs rebuild on read. The bean
 * travels inside GoodDetailsResponse.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class GoodInfoBean extends BaseBean {

    private String goodsid;                         // 商品ID
    private String goodtypeid;                      // 商品类型ID
    private String nightclubtype;                   // 夜店的分区TypeID
    private String goodstype;                       // 商品的类型
    private String goodsname;                       // 商品名称
    private String goodsprice;                      // 商品价格
    private String goodsunit;
    private String goodsnum;
    private String specialprice;
    private String goodsdescribe;
    private List<GoodImageBean> goodsimagelist;
    private List<ComboBean> goodslist;                // 商品列表（套票）
    private String opentime;                        // 开门时间
    private String closetime;                       // 关门时间


    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodtypeid() {
        return goodtypeid;
    }

    public String getNightclubtype() {
        return nightclubtype;
    }

    public String getGoodsType() {
        return goodstype;
    }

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

    public String getSpecialprice() {
        return specialprice;
    }

    public String getGoodsdescribe() {
        return goodsdescribe;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<GoodImageBean> getGoodsimagelist() {
        return goodsimagelist;
    }

    public List<ComboBean> getGoodslist() {
        return goodslist;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodsid);
        dest.writeString(this.goodtypeid);
        dest.writeString(this.nightclubtype);
        dest.writeString(this.goodstype);
        dest.writeString(this.goodsname);
        dest.writeString(this.goodsprice);
        dest.writeString(this.goodsunit);
        dest.writeString(this.goodsnum);
        dest.writeString(this.specialprice);
        dest.writeString(this.goodsdescribe);
        // Typed lists store elements without class names, so the reader must name
        // GoodImageBean.CREATOR and then ComboBean.CREATOR in this same order. A null list is read
        // back as null.
        dest.writeTypedList(this.goodsimagelist);
        dest.writeTypedList(this.goodslist);
        dest.writeString(this.opentime);
        dest.writeString(this.closetime);
    }

    public GoodInfoBean() {
    }

    /**
     * Mirrors writeToParcel step by step. The strings, the two typed lists and the times must stay
     * in identical order, or later values are read from the wrong slots.
     */
    protected GoodInfoBean(Parcel in) {
        super(in);
        this.goodsid = in.readString();
        this.goodtypeid = in.readString();
        this.nightclubtype = in.readString();
        this.goodstype = in.readString();
        this.goodsname = in.readString();
        this.goodsprice = in.readString();
        this.goodsunit = in.readString();
        this.goodsnum = in.readString();
        this.specialprice = in.readString();
        this.goodsdescribe = in.readString();
        this.goodsimagelist = in.createTypedArrayList(GoodImageBean.CREATOR);
        this.goodslist = in.createTypedArrayList(ComboBean.CREATOR);
        this.opentime = in.readString();
        this.closetime = in.readString();
    }

    /**
     * The platform finds this field by name, and readParcelable in GoodDetailsResponse relies on
     * it.
     */
    public static final Creator<GoodInfoBean> CREATOR = new Creator<GoodInfoBean>() {
        @Override
        public GoodInfoBean createFromParcel(Parcel source) {
            return new GoodInfoBean(source);
        }

        @Override
        public GoodInfoBean[] newArray(int size) {
            return new GoodInfoBean[size];
        }
    };
}
