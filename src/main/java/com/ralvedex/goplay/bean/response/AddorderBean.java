/*
 * Holds a submitted order's id, creation time, price and goods list, exposed through getters only,
 * and copies them through an Android Parcel. writeToParcel writes the base fields, then the three
 * strings, then the goods list. The Parcel constructor reads them back in that exact order, so a
 * new field has to be added to both in step. CREATOR is the entry point the platform uses to
 * rebuild an instance.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.bean2.response.GoodBean;

import java.util.List;

/**
 * 提交订单
 */
public class AddorderBean extends BaseBean implements Parcelable {
    private String addorderid;      //订单ID
    private String addorderdatetime;//订单创建时间
    private String addorderprice; //订单价格
    private List<GoodBean> goodslist;  //商品列表

    public String getAddorderid() {
        return addorderid;
    }

    public String getAddorderdatetime() {
        return addorderdatetime;
    }

    public String getAddorderprice() {
        return addorderprice;
    }

    public List<GoodBean> getGoodslist() {
        return goodslist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.addorderid);
        dest.writeString(this.addorderdatetime);
        dest.writeString(this.addorderprice);
        // writeTypedList writes a count and then each GoodBean's own parcel data. A null list is
        // written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(goodslist);
    }

    public AddorderBean() {
    }

    protected AddorderBean(Parcel in) {
        super(in);
        this.addorderid = in.readString();
        this.addorderdatetime = in.readString();
        this.addorderprice = in.readString();
        this.goodslist = in.createTypedArrayList(GoodBean.CREATOR);
    }

    public static final Parcelable.Creator<AddorderBean> CREATOR = new Parcelable.Creator<AddorderBean>() {
        @Override
        public AddorderBean createFromParcel(Parcel source) {
            return new AddorderBean(source);
        }

        @Override
        public AddorderBean[] newArray(int size) {
            return new AddorderBean[size];
        }
    };
}
