/*
 * Holds a chat user's member id, nickname, avatar URL and an optional baby id, parceled in that
 * order: babyid first, then memberid, nick and avatar. The nickname and avatar getters turn null
 * into the empty string, and isBaby derives a flag from babyid.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class ImUserInfoBean extends BaseBean {
    
    private String babyid;

    private String memberid;

    private String imusernick;

    private String imuserheadurl;

    public String getMemberid() {
        return memberid;
    }

    public String getImusernick() {
        // Null becomes "", so the nickname can go straight into text without a null check.
        return imusernick == null ? "" : imusernick;
    }

    public String getImuserheadurl() {
        return imuserheadurl == null ? "" : imuserheadurl;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setImusernick(String imusernick) {
        this.imusernick = imusernick;
    }

    public void setImuserheadurl(String imuserheadurl) {
        this.imuserheadurl = imuserheadurl;
    }

    public String getBabyid() {
        return babyid;
    }

    /**
     * True when EmptyUtils.isEmptyString does not report babyid as empty and babyid is not "0".
     * For example, "12" gives true and "0" gives false. The equals call runs only after the
     * emptiness check has passed.
     */
    public boolean isBaby() {
        return !EmptyUtils.isEmptyString(babyid) && !babyid.equals("0");
    }

    /**
     * This is the only public constructor, and it leaves babyid null.
     */
    public ImUserInfoBean(String memid, String nick, String headUrl) {
        this.memberid = memid;
        this.imusernick = nick;
        this.imuserheadurl = headUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.babyid);
        dest.writeString(this.memberid);
        dest.writeString(this.imusernick);
        dest.writeString(this.imuserheadurl);
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, after the BaseBean part.
     */
    protected ImUserInfoBean(Parcel in) {
        super(in);
        this.babyid = in.readString();
        this.memberid = in.readString();
        this.imusernick = in.readString();
        this.imuserheadurl = in.readString();
    }

    public static final Parcelable.Creator<ImUserInfoBean> CREATOR = new Parcelable.Creator<ImUserInfoBean>() {
        @Override
        public ImUserInfoBean createFromParcel(Parcel source) {
            return new ImUserInfoBean(source);
        }

        @Override
        public ImUserInfoBean[] newArray(int size) {
            return new ImUserInfoBean[size];
        }
    };
}
