/*
 * Describes one club as the server sends it and carries it through a Parcel, including its
 * bookable dates as a nested DateBean list. Four flags (isred, havewifi, parkinglot, isopen)
 * arrive as strings and become booleans by comparison with "1", so any other value, null included,
 * reads as false. The club type stays a raw int that ClubType.fromValue maps on each call.
 * writeToParcel and the Parcel constructor walk the base part, then all twenty-four fields in one
 * fixed order that both must keep.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean.DateBean;
import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.ClubType;

import java.util.List;

/**
 * 夜店信息
 */
public class NightclubInfo extends BaseBean {

    private String nightclubid;
    /**
     * Kept as the raw int so the Parcel round trip preserves it unchanged. getNightclubtype maps
     * it on every call.
     */
    private int nightclubtype;
    private String nightclubname;
    private int contracttype;
    private String discount;
    private String nightclubaddress;
    private String nightclubdistance;
    private String isred;
    private String commentaverage;
    private String commentnum;
    private String minimum;
    private String havewifi;
    private String parkinglot;
    private String opentime;
    private String closetime;
    private String isopen;
    /**
     * The coordinates are plain doubles, so a club whose coordinates were never set holds 0.0
     * rather than a missing value.
     */
    private double longitude;
    private double latitude;
    private String nightclubimageurl;
    private String infourl;
    private String cluburl;
    private String shareurl;
    private String iscollection;
    private List<DateBean> datelist;

    public String getNightclubid() {
        return nightclubid;
    }

    /**
     * 夜店类型 1 酒吧 2 量贩KTV 3 商务KTV 4 清吧
     */
    public ClubType getNightclubtype() {
        return ClubType.fromValue(nightclubtype);
    }

    public String getNightclubname() {
        return nightclubname;
    }

    /**
     * 合作类型; 2 and 3 show the club as a web page.
     */
    public int getContracttype() {
        return contracttype;
    }

    public String getDiscount() {
        return discount;
    }

    public String getNightclubaddress() {
        return nightclubaddress;
    }

    public String getNightclubdistance() {
        return nightclubdistance;
    }

    /**
     * 是否今日优惠; only "1" counts as yes, like the wifi, parking and open flags.
     */
    public boolean isHasRed() {
        // equals is called on the literal, so a null isred gives false instead of throwing.
        return "1".equals(isred);
    }

    public String getCommentaverage() {
        return commentaverage;
    }

    public String getCommentnum() {
        return commentnum;
    }

    /**
     * 最低消费
     */
    public String getMinimum() {
        return minimum;
    }

    public boolean isHasWifi() {
        return "1".equals(havewifi);
    }

    public boolean isHasPark() {
        return "1".equals(parkinglot);
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    /**
     * 是否营业
     */
    public boolean isOpen() {
        return "1".equals(isopen);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getNightclubimageurl() {
        return nightclubimageurl;
    }

    public String getInfourl() {
        return infourl;
    }

    public String getCluburl() {
        return cluburl;
    }

    public String getShareurl() {
        return shareurl;
    }

    /**
     * The member's favourite flag from the club details: "2" a favourite, "1" not.
     */
    public String getIscollection() {
        return iscollection;
    }

    /**
     * Bookable days with their time slots (KTV).
     */
    public List<DateBean> getDatelist() {
        return datelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout in the Parcel: strings and ints sit at fixed positions
        // (the type is 2nd, contracttype 4th), the coordinates are two doubles, and datelist comes
        // last as a typed list.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nightclubid);
        dest.writeInt(this.nightclubtype);
        dest.writeString(this.nightclubname);
        dest.writeInt(this.contracttype);
        dest.writeString(this.discount);
        dest.writeString(this.nightclubaddress);
        dest.writeString(this.nightclubdistance);
        dest.writeString(this.isred);
        dest.writeString(this.commentaverage);
        dest.writeString(this.commentnum);
        dest.writeString(this.minimum);
        dest.writeString(this.havewifi);
        dest.writeString(this.parkinglot);
        dest.writeString(this.opentime);
        dest.writeString(this.closetime);
        dest.writeString(this.isopen);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.nightclubimageurl);
        dest.writeString(this.infourl);
        dest.writeString(this.cluburl);
        dest.writeString(this.shareurl);
        dest.writeString(this.iscollection);
        // writeTypedList writes each DateBean through its own writeToParcel. A null list is
        // written as a marker, so the reader gets null back.
        dest.writeTypedList(this.datelist);
    }

    public NightclubInfo() {
    }

    /**
     * Only CREATOR calls this. It assumes the Parcel was produced by this class's writeToParcel,
     * because nothing in the stream names the fields.
     */
    protected NightclubInfo(Parcel in) {
        super(in);
        this.nightclubid = in.readString();
        this.nightclubtype = in.readInt();
        this.nightclubname = in.readString();
        this.contracttype = in.readInt();
        this.discount = in.readString();
        this.nightclubaddress = in.readString();
        this.nightclubdistance = in.readString();
        this.isred = in.readString();
        this.commentaverage = in.readString();
        this.commentnum = in.readString();
        this.minimum = in.readString();
        this.havewifi = in.readString();
        this.parkinglot = in.readString();
        this.opentime = in.readString();
        this.closetime = in.readString();
        this.isopen = in.readString();
        // longitude is read before latitude, matching the write. Swapping these two lines would
        // silently swap the coordinates without any error.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.nightclubimageurl = in.readString();
        this.infourl = in.readString();
        this.cluburl = in.readString();
        this.shareurl = in.readString();
        this.iscollection = in.readString();
        // Rebuilt through DateBean.CREATOR into a new ArrayList. This must stay the last read
        // because it is the last write.
        this.datelist = in.createTypedArrayList(DateBean.CREATOR);
    }

    /**
     * NightClubResponse and NightclubListResponse pass this CREATOR to createTypedArrayList to
     * rebuild their club lists.
     */
    public static final Parcelable.Creator<NightclubInfo> CREATOR = new Parcelable.Creator<NightclubInfo>() {
        @Override
        public NightclubInfo createFromParcel(Parcel source) {
            return new NightclubInfo(source);
        }

        @Override
        public NightclubInfo[] newArray(int size) {
            return new NightclubInfo[size];
        }
    };
}
