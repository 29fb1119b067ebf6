/*
 * Parcelable leaf of the province, city and area tree: one area name and its id, exposed only
 * through getters.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class AreasBean extends BaseBean {
    /**
     * area : 新雅街道
     * areaid : 440300001
     */

    private String area;
    private String areaid;

    public String getArea() {
        return area;
    }

    public String getAreaid() {
        return areaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first because the Parcel constructor reads super(in) first. After that,
        // area then areaid must match the read order below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.area);
        dest.writeString(this.areaid);
    }

    public AreasBean() {
    }

    protected AreasBean(Parcel in) {
        super(in);
        this.area = in.readString();
        this.areaid = in.readString();
    }

    /**
     * CitysBean uses this creator to rebuild its typed list of areas, one AreasBean per entry.
     */
    public static final Parcelable.Creator<AreasBean> CREATOR = new Parcelable.Creator<AreasBean>() {
        @Override
        public AreasBean createFromParcel(Parcel source) {
            return new AreasBean(source);
        }

        @Override
        public AreasBean[] newArray(int size) {
            return new AreasBean[size];
        }
    };
}
