/*
 * Holds a latitude, longitude and address as strings, with no setters, so the fields are filled
 * only through the Parcel constructor here. Coordinates stay strings, so any numeric parsing falls
 * to the caller.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class BabyLocationBean extends BaseBean{
    private String latitude;
    private String longitude;
    private String address;

    public BabyLocationBean() {
    }

    /**
     * Order must match writeToParcel: latitude, longitude, address. Because all three are strings,
     * swapping two reads would exchange values without any error.
     */
    protected BabyLocationBean(Parcel in) {
        super(in);
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.address = in.readString();
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.address);
    }

    public static final Creator<BabyLocationBean> CREATOR = new Creator<BabyLocationBean>() {
        @Override
        public BabyLocationBean createFromParcel(Parcel source) {
            return new BabyLocationBean(source);
        }

        @Override
        public BabyLocationBean[] newArray(int size) {
            return new BabyLocationBean[size];
        }
    };
}
