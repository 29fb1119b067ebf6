/*
 * Parcelable element of CityListBean's list: a province id and name plus its CitysBean list. A
 * whole province, with its cities and their areas, crosses a Parcel in one write and one read.
 * Only getters are exposed.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class ProvinceBean extends BaseBean {
    /**
     * provinceid : 440000000
     * province : 广东省
     * citys : [{"cityid":"/*440100000","city":"广州市","areas":[{"area":"白云区","areaid":"440100001"},{"area":"海珠区","areaid":"440100002"},{"area":"荔湾区","areaid":"440100003"},{"area":"天河区","areaid":"440100004"},{"area":"越秀区","areaid":"440100005"},{"area":"番禺区","areaid":"440100006"}]},{"cityid":"440200000","city":"韶关市","areas":[{"area":"李屋管理站","areaid":"440200001"},{"area":"烟草专卖局","areaid":"440200002"}]},{"cityid":"440300000","city":"深圳市","areas":[{"area":"新雅街道","areaid":"440300001"},{"area":"坂田街道","areaid":"440300002"},{"area":"横岗街道","areaid":"440300003"},{"area":"横朗街道","areaid":"440300004"},{"area":"龙岗街道","areaid":"440300005"},{"area":"龙城街道","areaid":"440300006"},{"area":"坪地街道","areaid":"440300007"},{"area":"坪山街道","areaid":"440300008"},{"area":"布吉街道","areaid":"440300009"},{"area":"南澳街道","areaid":"440300010"},{"area":"葵涌街道","areaid":"440300011"},{"area":"大鹏街道","areaid":"440300012"},{"area":"坂田（龙岗区）","areaid":"440300013"},{"area":"坪山（龙岗）","areaid":"440300015"},{"area":"平湖街道","areaid":"440300017"}]}]
     */

    private String provinceid;
    private String province;
    private List<CitysBean> citys;

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvince() {
        return province;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order on the wire: BaseBean state, provinceid, province, then the city list. The Parcel
        // constructor reads the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.provinceid);
        dest.writeString(this.province);
        // For example, a province with 2 cities of 3 areas each writes the count 2. For each city
        // it then writes cityid, city, the count 3 and three AreasBean entries.
        dest.writeTypedList(this.citys);
    }

    public ProvinceBean() {
    }

    /**
     * super(in) must run first to take BaseBean's bytes before the province strings are read.
     */
    protected ProvinceBean(Parcel in) {
        super(in);
        this.provinceid = in.readString();
        this.province = in.readString();
        // CitysBean.CREATOR reads each city and, through it, that city's areas. A -1 count written
        // for a null list yields null here.
        this.citys = in.createTypedArrayList(CitysBean.CREATOR);
    }

    /**
     * CityListBean's Parcel constructor passes this creator to createTypedArrayList to rebuild its
     * province list.
     */
    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
