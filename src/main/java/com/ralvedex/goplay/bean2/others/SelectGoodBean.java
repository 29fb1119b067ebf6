/*
 * Holds the good id, category id and category value that coupon selection needs, all as settable
 * strings carried through a Parcel after the BaseBean part. Only the good id has a fallback: its
 * getter turns null into an empty string.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

//优惠券选择商品所需字段
public class SelectGoodBean extends BaseBean {
    //商品ID
    private String goodId;

    //商品分类ID
    private String typeId;

    //商品分类
    private String goodType;

    public String getGoodId() {
        // Null and empty ids both come back as "", so callers can compare without a null check;
        // the field itself stays null.
        return EmptyUtils.isEmptyString(goodId)?"":goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodId);
        dest.writeString(this.typeId);
        dest.writeString(this.goodType);
    }

    public SelectGoodBean() {
    }

    /**
     * Reads the three strings in write order. Swapping typeId and goodType here would exchange
     * their values without any error.
     */
    protected SelectGoodBean(Parcel in) {
        super(in);
        this.goodId = in.readString();
        this.typeId = in.readString();
        this.goodType = in.readString();
    }

    public static final Creator<SelectGoodBean> CREATOR = new Creator<SelectGoodBean>() {
        @Override
        public SelectGoodBean createFromParcel(Parcel source) {
            return new SelectGoodBean(source);
        }

        @Override
        public SelectGoodBean[] newArray(int size) {
            return new SelectGoodBean[size];
        }
    };
}
