/*
 * Top of the location tree: a list of ProvinceBean, each holding cities that hold areas, passed as
 * one Parcelable.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class CityListBean extends BaseBean {
    private List<ProvinceBean> citylist;

    public List<ProvinceBean> getCitylist() {
        return citylist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the list size, or -1 for null, and then each ProvinceBean's own
        // writeToParcel. This flattens the whole nested tree here.
        dest.writeTypedList(this.citylist);
    }

    public CityListBean() {
    }

    protected CityListBean(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds the list through ProvinceBean.CREATOR. A null list written
        // on the other side comes back null.
        this.citylist = in.createTypedArrayList(ProvinceBean.CREATOR);
    }

    public static final Parcelable.Creator<CityListBean> CREATOR = new Parcelable.Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel source) {
            return new CityListBean(source);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };
}
