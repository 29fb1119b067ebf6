/*
 * Holds one drink entry as a code and a display value, and makes it Parcelable. writeToParcel
 * writes BaseBean data, then drinkercode, then drinkervalue, and the Parcel constructor reads them
 * in that same order.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 描述:酒水
 */

public class DrinkerBean  extends BaseBean{
    private String drinkercode;//酒水代码
    private String drinkervalue;//酒水名称

    public String getDrinkercode() {
        return drinkercode;
    }

    public String getDrinkervalue() {
        return drinkervalue;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order without changing the constructor would swap code and value on the
     * receiving side, because Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.drinkercode);
        dest.writeString(this.drinkervalue);
    }

    public DrinkerBean() {
    }

    protected DrinkerBean(Parcel in) {
        super(in);
        this.drinkercode = in.readString();
        this.drinkervalue = in.readString();
    }

    public static final Parcelable.Creator<DrinkerBean> CREATOR = new Parcelable.Creator<DrinkerBean>() {
        @Override
        public DrinkerBean createFromParcel(Parcel source) {
            return new DrinkerBean(source);
        }

        @Override
        public DrinkerBean[] newArray(int size) {
            return new DrinkerBean[size];
        }
    };
}
