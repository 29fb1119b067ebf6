/*
 * Holds a third-party login request as public strings and copies it to and from an Android Parcel
 * after the base class's own fields. writeToParcel and the Parcel constructor handle the seven
 * fields in the same order, so the two must always change together. CREATOR rebuilds instances
 * through that constructor.
 */
package com.ralvedex.goplay.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class ThirdLoginRequestEntity extends BaseRequestEntity {

    public String thirdid;  //第三方标识
    public String loginmode;    //登入方式
    public String nickname; //用户昵称
    public String headurl;  //用户头像
    public String pushed;   //推送ID
    public String deviceid; //移动设备号
    /**
     * Instances built with the no-argument constructor start with "2". One rebuilt from a Parcel
     * takes whatever value was written instead, including null.
     */
    public String devicemode = "2";  //移动设备信号 1为ios，2为android

    public ThirdLoginRequestEntity() {
        super();
    }


    protected ThirdLoginRequestEntity(Parcel in) {
        // The base fields sit at the front of the Parcel, so super(in) must run before any field
        // here is read.
        super(in);
        thirdid = in.readString();
        loginmode = in.readString();
        nickname = in.readString();
        headurl = in.readString();
        pushed = in.readString();
        deviceid = in.readString();
        devicemode = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thirdid);
        dest.writeString(loginmode);
        dest.writeString(nickname);
        dest.writeString(headurl);
        dest.writeString(pushed);
        dest.writeString(deviceid);
        dest.writeString(devicemode);
    }

    public static final Parcelable.Creator<ThirdLoginRequestEntity> CREATOR = new Parcelable.Creator<ThirdLoginRequestEntity>() {
        public ThirdLoginRequestEntity createFromParcel(Parcel source) {
            return new ThirdLoginRequestEntity(source);
        }

        public ThirdLoginRequestEntity[] newArray(int size) {
            return new ThirdLoginRequestEntity[size];
        }
    };

}
