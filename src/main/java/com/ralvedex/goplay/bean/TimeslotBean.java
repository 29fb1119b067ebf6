/*
 * Describes one KTV time slot, with its id, its start and end time and the rooms bookable in it,
 * and carries all of them through a Parcel. writeToParcel sends the base part, the three strings
 * and then the room list. The Parcel constructor reads them in exactly that order and rebuilds the
 * list with RoomType.CREATOR.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

/**
 * KTV时间段
 */
public class TimeslotBean extends BaseBean {

    private String timeslotid;
    private String starttime;
    private String endtime;
    private List<RoomType> roomlist;

    /**
     * 时间段ID; the day's room types (TypesBean) name the slot they are priced for by it
     */
    public String getTimeslotid() {
        return timeslotid;
    }

    /**
     * 开始时间 (HH:mm:ss)
     */
    public String getStarttime() {
        return starttime;
    }

    /**
     * 结束时间 (HH:mm:ss)
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * 该时间段可订的房台
     */
    public List<RoomType> getRoomlist() {
        return roomlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.timeslotid);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        // writeTypedList writes the size, or -1 for a null list, and then each room;
        // createTypedArrayList turns -1 back into null, so a missing list survives the trip.
        dest.writeTypedList(this.roomlist);
    }

    public TimeslotBean() {
    }

    protected TimeslotBean(Parcel in) {
        super(in);
        this.timeslotid = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.roomlist = in.createTypedArrayList(RoomType.CREATOR);
    }

    public static final Parcelable.Creator<TimeslotBean> CREATOR = new Parcelable.Creator<TimeslotBean>() {
        @Override
        public TimeslotBean createFromParcel(Parcel source) {
            return new TimeslotBean(source);
        }

        @Override
        public TimeslotBean[] newArray(int size) {
            return new TimeslotBean[size];
        }
    };
}
