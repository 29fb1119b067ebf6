/*
 * Holds one entry of a list result as raw strings: id, nickname, size, work flag, avatar, distance
 * and coordinates. Getters convert the work flag to a boolean and the width and height to ints
 * with fixed defaults. The Parcel constructor reads the fields back in the order writeToParcel
 * writes them.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class BabyListBean extends BaseBean {

    /**
     * babyid : 陪玩id
     * nickname : 陪玩昵称
     * width : 横
     * height : 竖
     * iswork : 是否在工作
     * headurl : 头像
     * distance : 距离
     * longitude : 经度
     * latitude : 纬度
     */

    private String babyid;
    private String nickname;
    private String width;
    private String height;
    private String iswork;
    private String headurl;
    private String distance;
    private String longitude;
    private String latitude;

    public String getBabyid() {
        return babyid;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isWork() {
        // True only when iswork is exactly "1". Null or any other value gives false.
        return "1".equals(iswork);
    }

    public int getWidth() {
        // An empty width falls back to 360, so "" gives 360 and "540" gives 540. Non-numeric text
        // throws NumberFormatException.
        return EmptyUtils.isEmptyString(width) ? 360 : Integer.parseInt(width);
    }

    public int getHeight() {
        // An empty height falls back to 420, so a missing height with a missing width yields a 360
        // by 420 pair.
        return EmptyUtils.isEmptyString(height) ? 420 : Integer.parseInt(height);
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getDistance() {
        return distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then the nine strings in declaration order. The constructor below
        // must match this sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.babyid);
        dest.writeString(this.nickname);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.iswork);
        dest.writeString(this.headurl);
        dest.writeString(this.distance);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    public BabyListBean() {
    }

    protected BabyListBean(Parcel in) {
        // Consumes the base fields before this class's strings, mirroring writeToParcel.
        super(in);
        this.babyid = in.readString();
        this.nickname = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.iswork = in.readString();
        this.headurl = in.readString();
        this.distance = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    public static final Parcelable.Creator<BabyListBean> CREATOR = new Parcelable.Creator<BabyListBean>() {
        @Override
        public BabyListBean createFromParcel(Parcel source) {
            return new BabyListBean(source);
        }

        @Override
        public BabyListBean[] newArray(int size) {
            return new BabyListBean[size];
        }
    };
}
