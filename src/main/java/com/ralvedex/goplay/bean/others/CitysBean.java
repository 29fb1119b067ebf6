/*
 * Middle level of the location tree: one city with its id, name and a list of AreasBean, made
 * Parcelable so it can travel inside ProvinceBean's city list.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class CitysBean extends BaseBean implements Parcelable {
    /**
     * cityid : /*440300000
     * city : 深圳市
     * areas : [{"area":"新雅街道","areaid":"440300001"},{"area":"坂田街道","areaid":"440300002"},{"area":"横岗街道","areaid":"440300003"},{"area":"横朗街道","areaid":"440300004"},{"area":"龙岗街道","areaid":"440300005"},{"area":"龙城街道","areaid":"440300006"},{"area":"坪地街道","areaid":"440300007"},{"area":"坪山街道","areaid":"440300008"},{"area":"布吉街道","areaid":"440300009"},{"area":"南澳街道","areaid":"440300010"},{"area":"葵涌街道","areaid":"440300011"},{"area":"大鹏街道","areaid":"440300012"},{"area":"坂田（龙岗区）","areaid":"440300013"},{"area":"坪山（龙岗）","areaid":"440300015"},{"area":"平湖街道","areaid":"440300017"}]
     */

    private String cityid;
    private String city;
    private List<AreasBean> areas;

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only cityid, city and areas are written, with no super.writeToParcel call. The Parcel
        // constructor mirrors this by not calling super(in), so the two must change together.
        dest.writeString(this.cityid);
        dest.writeString(this.city);
        // Each area is flattened with AreasBean.writeToParcel, which writes that area's BaseBean
        // state before its two strings.
        dest.writeTypedList(this.areas);
    }

    public CitysBean() {
    }

    /**
     * Java inserts an implicit call to BaseBean's no-argument constructor here. The fields are
     * then read in write order: cityid, city, then the area list through AreasBean.CREATOR.
     */
    protected CitysBean(Parcel in) {
        this.cityid = in.readString();
        this.city = in.readString();
        this.areas = in.createTypedArrayList(AreasBean.CREATOR);
    }

    public static final Parcelable.Creator<CitysBean> CREATOR = new Parcelable.Creator<CitysBean>() {
        @Override
        public CitysBean createFromParcel(Parcel source) {
            return new CitysBean(source);
        }

        @Override
        public CitysBean[] newArray(int size) {
            return new CitysBean[size];
        }
    };
}
