/*
 * Carries one calendar day: its week and date strings and its lists of time slots and types. It
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same values in the same order: the BaseBean part first, then date,
 * week, the time-slot list and the type list.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class DateBean extends BaseBean {


    /**
     * week : 周
     * date : 日期(yyyy-MM-dd)
     * timeslotlist : [{"timeslot":"时间段号","typeid":"套系id","price":"套系价格","priceid":"价格id"}]
     * typelist : [{"typeid":"类型id","typename":"类型名","goodslist":[{"typeid":"类型id","goodsid":"物品id","goodsname":"物品名","goodsprice":"物品原价","specialprice":"物品特价","listimg":"物品图片"}],"listimg":"大图"}]
     */

    private String week;
    private String date;
    private List<TimeslotBean> timeslotlist;
    private List<TypesBean> typelist;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TimeslotBean> getTimeslotlist() {
        return timeslotlist;
    }

    public void setTimeslotlist(List<TimeslotBean> timeslotlist) {
        this.timeslotlist = timeslotlist;
    }

    public List<TypesBean> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<TypesBean> typelist) {
        this.typelist = typelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must write first because the Parcel constructor reads the BaseBean part through
        // super(in) before any field here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.date);
        dest.writeString(this.week);
        // A null list is written as a marker and comes back null, so null and empty lists stay
        // distinct after a round trip.
        dest.writeTypedList(timeslotlist);
        dest.writeTypedList(typelist);
    }

    public DateBean() {
    }

    protected DateBean(Parcel in) {
        super(in);
        this.date = in.readString();
        this.week = in.readString();
        // The element CREATORs must match the types written above; a mismatch misreads every later
        // value.
        this.timeslotlist = in.createTypedArrayList(TimeslotBean.CREATOR);
        this.typelist = in.createTypedArrayList(TypesBean.CREATOR);
    }

    public static final Parcelable.Creator<DateBean> CREATOR = new Parcelable.Creator<DateBean>() {
        @Override
        public DateBean createFromParcel(Parcel source) {
            return new DateBean(source);
        }

        @Override
        public DateBean[] newArray(int size) {
            return new DateBean[size];
        }
    };
}
