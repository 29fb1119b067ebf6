/*
 * Describes one city or region with its id, name and open state, plus a selection flag.
 * isCheckedArea is a public field that tracks whether the area is selected, and it is parcelled
 * along with the three strings, so a selection survives passing the bean between components.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 城市
 */
public class AreaBean extends BaseBean {

    /*
        "areaid"    :   "id",
        ＂area＂:     "北京",
        " openstate " :   "0",    //0开启   1 关闭
     */
    /**
     * 地区id
     */
    private String areaid;
    /**
     * 地区名称
     */
    private String area;


    /**
     * 状态
     */
    private String openstate;


    public boolean isCheckedArea = false;

    public void setCheckedArea(boolean checkedArea) {
        isCheckedArea = checkedArea;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOpenstate(String openstate) {
        this.openstate = openstate;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getArea() {
        return area;
    }

    /**
     * Open means the exact code "0"; "1", null or any other value counts as closed.
     */
    public boolean isOpen() {
        return "0".equals(openstate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.areaid);
        dest.writeString(this.area);
        dest.writeString(this.openstate);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        dest.writeByte(this.isCheckedArea ? (byte) 1 : (byte) 0);
    }

    public AreaBean() {
    }

    protected AreaBean(Parcel in) {
        super(in);
        this.areaid = in.readString();
        this.area = in.readString();
        this.openstate = in.readString();
        this.isCheckedArea = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AreaBean> CREATOR = new Parcelable.Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
