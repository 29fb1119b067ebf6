/*
 * Describes one city entry: its letter, ids, code and a nested list of AreaBean items, all of
 * which are parceled. isOpen turns the openstate code into a flag. The list round-trips through
 * writeTypedList and createTypedArrayList with AreaBean.CREATOR, so AreaBean must itself be
 * Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class RegionLetterBean extends BaseBean implements Parcelable {
    private String letter;
    private String cityid;
    private String city;
    private String openstate;
    private String citycode;
    private List<AreaBean> arealist;

    public String getLetter() {
        return letter;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }

    /**
     * True only for exactly "1". Null, "0" or any other code reads as closed.
     */
    public boolean isOpen() {
        return "1".equals(openstate);
    }

    public String getCitycode() {
        return citycode;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up in this bean. It is
     * null when nothing has set it.
     */
    public List<AreaBean> getArealist() {
        return arealist;
    }

    public RegionLetterBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.letter);
        dest.writeString(this.cityid);
        dest.writeString(this.city);
        dest.writeString(this.openstate);
        dest.writeString(this.citycode);
        // A null list is written as a marker that createTypedArrayList turns back into null. Null
        // and empty lists therefore stay distinct across the round trip.
        dest.writeTypedList(this.arealist);
    }

    protected RegionLetterBean(Parcel in) {
        super(in);
        this.letter = in.readString();
        this.cityid = in.readString();
        this.city = in.readString();
        this.openstate = in.readString();
        this.citycode = in.readString();
        this.arealist = in.createTypedArrayList(AreaBean.CREATOR);
    }

    public static final Parcelable.Creator<RegionLetterBean> CREATOR = new Parcelable.Creator<RegionLetterBean>() {
        @Override
        public RegionLetterBean createFromParcel(Parcel source) {
            return new RegionLetterBean(source);
        }

        @Override
        public RegionLetterBean[] newArray(int size) {
            return new RegionLetterBean[size];
        }
    };
}
