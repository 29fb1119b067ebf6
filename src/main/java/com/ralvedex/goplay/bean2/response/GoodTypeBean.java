/*
 * Groups the products of one type under the type's id, name and type string. It adds client-side
 * counts and list positions used while showing and selecting products. The GoodBean list is
 * parceled as a typed list with GoodBean.CREATOR, and the three ints follow it in the same order
 * on write and read.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class GoodTypeBean extends BaseBean {

    private String id;
    private String name;
    private String goodstype;
    private List<GoodBean> goodslist;

    private int goodNum;                        // 选中的商品数量
    private int selectPosition;                 // 在ListView中选中项的位置
    private int onListViewPosition;             // 在类型列表展示中的位置

    public GoodTypeBean() {
    }

    protected GoodTypeBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.goodstype = in.readString();
        // Read with GoodBean.CREATOR to match writeTypedList in writeToParcel; a null list comes
        // back null.
        this.goodslist = in.createTypedArrayList(GoodBean.CREATOR);
        this.goodNum = in.readInt();
        this.selectPosition = in.readInt();
        this.onListViewPosition = in.readInt();
    }

    public int getOnListViewPosition() {
        return onListViewPosition;
    }

    /**
     * Sets onListViewPosition, the value that getOnListViewPosition returns.
     */
    public void setOnViewPosition(int onListViewPosition) {
        this.onListViewPosition = onListViewPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getTypeId() {
        return id;
    }

    public String getTypeName() {
        return name;
    }

    public String getGoodType() {
        return goodstype;
    }

    /**
     * Returns the live list, so edits to its GoodBean entries, such as their select counts, are
     * visible through this type.
     */
    public List<GoodBean> getGoodBeans() {
        return goodslist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes base state first, then the fields in the same order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.goodstype);
        dest.writeTypedList(this.goodslist);
        dest.writeInt(this.goodNum);
        dest.writeInt(this.selectPosition);
        dest.writeInt(this.onListViewPosition);
    }

    public static final Creator<GoodTypeBean> CREATOR = new Creator<GoodTypeBean>() {
        @Override
        public GoodTypeBean createFromParcel(Parcel source) {
            return new GoodTypeBean(source);
        }

        @Override
        public GoodTypeBean[] newArray(int size) {
            return new GoodTypeBean[size];
        }
    };
}
