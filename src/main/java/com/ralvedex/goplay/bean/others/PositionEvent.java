/*
 * Carries a point picked on the map and its address, both settable, and passes them through a
 * Parcel. The point is written field by field rather than as a Parcelable, followed by the
 * address. The Parcel constructor reads it back the same way, so a null point stays null.
 */
package com.ralvedex.goplay.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 地图选点结果: the picked point and its reverse-geocoded address.
 */
public class PositionEvent extends BaseBean {

    private LatLng latLng;
    private String address;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The point travels as a presence byte and its two coordinates.
        dest.writeByte(this.latLng == null ? (byte) 0 : (byte) 1);
        if (this.latLng != null) {
            dest.writeDouble(this.latLng.latitude);
            dest.writeDouble(this.latLng.longitude);
        }
        dest.writeString(this.address);
    }

    public PositionEvent() {
    }

    protected PositionEvent(Parcel in) {
        super(in);
        // The doubles are read only when the byte is non-zero; reading them regardless would
        // misalign the stream, and the address would then be read from coordinate bytes.
        if (in.readByte() != 0) {
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            // Rebuilt from the two doubles, latitude first, as they were written.
            this.latLng = new LatLng(latitude, longitude);
        }
        this.address = in.readString();
    }

    public static final Parcelable.Creator<PositionEvent> CREATOR = new Parcelable.Creator<PositionEvent>() {
        @Override
        public PositionEvent createFromParcel(Parcel source) {
            return new PositionEvent(source);
        }

        @Override
        public PositionEvent[] newArray(int size) {
            return new PositionEvent[size];
        }
    };
}
