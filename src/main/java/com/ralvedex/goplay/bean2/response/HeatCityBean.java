/*
 * Describes one city: its id, name, code, cover image, default-city marker and list of AreaBean
 * areas, with the open state exposed only as a boolean. Values are kept as received and passed
 * between components as a Parcelable. The area list is a typed list rebuilt through
 * AreaBean.CREATOR.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class HeatCityBean extends BaseBean {

    private String cityid;                      // 城市ID
    private String city;                        // 城市名称
    private String openstate;                   // 城市开通状态（1-开通）
    private String imageurl;                    // 城市的封面图地址
    private List<AreaBean> arealist;         // 城市的区域列表
    private String defaultcity;                 // 默认城市标记
    private String citycode;                    // 城市编码

    public HeatCityBean() {
    }

    protected HeatCityBean(Parcel in) {
        super(in);
        this.cityid = in.readString();
        this.city = in.readString();
        this.openstate = in.readString();
        this.imageurl = in.readString();
        // Must stay between imageurl and defaultcity, the same position that writeTypedList uses
        // in writeToParcel.
        this.arealist = in.createTypedArrayList(AreaBean.CREATOR);
        this.defaultcity = in.readString();
        this.citycode = in.readString();
    }

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }

    /**
     * True only when openstate is exactly "1". Null, "0" or any other value yields false, since
     * "1" is the receiver of equals.
     */
    public boolean isOpen() {
        return "1".equals(openstate);
    }

    public String getImageurl() {
        return imageurl;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AreaBean> getArealist() {
        return arealist;
    }

    public String getDefaultcity() {
        return defaultcity;
    }

    public String getCitycode() {
        return citycode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityid);
        dest.writeString(this.city);
        dest.writeString(this.openstate);
        dest.writeString(this.imageurl);
        dest.writeTypedList(this.arealist);
        dest.writeString(this.defaultcity);
        dest.writeString(this.citycode);
    }

    /**
     * Static factory the platform uses to rebuild HeatCityBean objects from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<HeatCityBean> CREATOR = new Parcelable.Creator<HeatCityBean>() {
        @Override
        public HeatCityBean createFromParcel(Parcel source) {
            return new HeatCityBean(source);
        }

        @Override
        public HeatCityBean[] newArray(int size) {
            return new HeatCityBean[size];
        }
    };
}
