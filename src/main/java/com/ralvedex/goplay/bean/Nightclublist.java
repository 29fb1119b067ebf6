/*
 * Holds one nightclub entry as string fields and exposes them through getters. Many of the getters
 * replace a null or empty value with a default and store that default back into the field, so
 * reading a value can change what toString later prints. getContracttype and getIsred parse their
 * strings to int. getCluburl builds a link by appending the current member id and location, read
 * from App at call time. Apart from those defaults and conversions, callers get the raw text with
 * no format checks.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * 首页
 *
 */
public class Nightclublist extends BaseBean {

    /**
     * 夜场种类
     */
    private String nightclubtype;
    /**
     * 夜场id
     */
    private String nightclubid;
    /**
     * 夜场名称
     */
    private String nightclubname;
    /**
     * 夜场地址
     */
    private String nightclubaddress;
    /**
     * 与夜场距离
     */
    private String nightclubdistance;
    /**
     * 评分
     */
    private String commentaverage;
    /**
     * 评价条数
     */
    private String commentnum;
    /**
     * 预计消费起订
     */
    private String minimum;
    /**
     * 预定费
     */
    private String reservefee;
    /**
     * 有无wifi
     */
    private String havewifi;
    /**
     * 有无停车场
     */
    private String parkinglot;
    /**
     * 营业开始时间
     */
    private String opentime;
    /**
     * 营业结束时间
     */
    private String closetime;
    /**
     * 最早预定时间(点)
     */
    private String reservestarttime;
    /**
     * 最晚预定时间(点)
     */
    private String reserveendtime;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 夜场描述
     */
    private String nightclubdescribe;
    /**
     * 夜场图片
     */
    private String nightclubimageurl;
    /**
     * Kept apart from nightclubimageurl. Its getter returns the stored value with no empty-string
     * default, and this class has no setter for it.
     */
    private String nightclubimageurl_290;//290宽的夜场图片
    /**
     * 夜场详情url
     */
    private String infourl;
    //分享url
    private String shareurl;
    /**
     * 最低消费房间的名称
     */
    private String roomname;
    //优惠与活动类型
    private String goodId;//id
    /**
     * typeid, goodId and goodType are returned exactly as stored, so each stays null until its
     * setter is called.
     */
    private String typeid;
    private String goodType;//类型
    /**
     * Stored as text but read back only as an int through getContracttype; this class has no
     * setter for it.
     */
    private String contracttype;//夜场模式
    private String discount;//优惠类别
    private String isopen;//是否开业
    /**
     * Read only through getIsred, which turns null or empty into "0" before parsing; this class
     * has no setter for it.
     */
    private String isred;//是否给红包
    private String dragurl;//摇一摇地址
    /**
     * Only read by getCluburl, which appends query parameters to it; this class has no setter for
     * it.
     */
    private String cluburl;//按钮跳转链接

    /**
     * Builds the link on each call from the stored base plus App.getMemberId, App.getLatitude and
     * App.getLongitude, so the result follows the member and position current at call time. The
     * parameters are joined with "&", so the stored base is expected to already carry a query
     * part: a base ending in "?id=5" yields "...?id=5&memberid=...&latitude=...&longitude=...".
     */
    public String getCluburl() {
        return cluburl + "&memberid=" + App.getMemberId() + "&latitude=" + App.getLatitude() + "&longitude=" + App.getLongitude();
    }

    /**
     * Null or empty input, as judged by EmptyUtils.isEmptyString, gives 0. Any other non-numeric text
     * makes Integer.parseInt throw NumberFormatException. For example, "2" gives 2.
     */
    public int getContracttype() {
        return EmptyUtils.isEmptyString(contracttype) ? 0 : Integer.parseInt(contracttype);
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * A null or empty isred is first overwritten with "0" in the field, so the field keeps that
     * default after the call. Then "1" gives 1, and "0" or empty gives 0. Any non-numeric text,
     * such as "yes", makes Integer.parseInt throw NumberFormatException.
     */
    public int getIsred() {
        if (TextUtils.isEmpty(isred)) {
            isred = "0";
        }
        return Integer.parseInt(isred);
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }


    public String getNightclubtype() {
        return nightclubtype;
    }

    public void setNightclubtype(String nightclubtype) {
        this.nightclubtype = nightclubtype;
    }

    public String getNightclubid() {
        // Same pattern as the getters that follow, up to getNightclubimageurl: null or empty is
        // replaced by "" and written back. Callers get a non-null result, and the stored field
        // stays non-null after the call. getLatitude is the one getter in that run with a
        // different default.
        if (TextUtils.isEmpty(nightclubid)) {
            nightclubid = "";
        }
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    public String getNightclubname() {
        if (TextUtils.isEmpty(nightclubname)) {
            nightclubname = "";
        }
        return nightclubname;
    }

    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }

    public String getNightclubaddress() {
        if (TextUtils.isEmpty(nightclubaddress)) {
            nightclubaddress = "";
        }
        return nightclubaddress;
    }

    public void setNightclubaddress(String nightclubaddress) {
        this.nightclubaddress = nightclubaddress;
    }

    public String getNightclubdistance() {
        if (TextUtils.isEmpty(nightclubdistance)) {
            nightclubdistance = "";
        }

        return nightclubdistance;
    }

    public void setNightclubdistance(String nightclubdistance) {
        this.nightclubdistance = nightclubdistance;
    }

    public String getCommentaverage() {
        if (TextUtils.isEmpty(commentaverage)) {
            commentaverage = "";
        }
        return commentaverage;
    }

    public void setCommentaverage(String commentaverage) {
        this.commentaverage = commentaverage;
    }

    public String getCommentnum() {
        if (TextUtils.isEmpty(commentnum)) {
            commentnum = "";
        }
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getMinimum() {
        if (TextUtils.isEmpty(minimum)) {
            minimum = "";
        }
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public String getReservefee() {
        if (TextUtils.isEmpty(reservefee)) {
            reservefee = "";
        }
        return reservefee;
    }

    public void setReservefee(String reservefee) {
        this.reservefee = reservefee;
    }

    public String getHavewifi() {
        if (TextUtils.isEmpty(havewifi)) {
            havewifi = "";
        }
        return havewifi;
    }

    public void setHavewifi(String havewifi) {
        this.havewifi = havewifi;
    }

    public String getParkinglot() {
        if (TextUtils.isEmpty(parkinglot)) {
            parkinglot = "";
        }
        return parkinglot;
    }

    public void setParkinglot(String parkinglot) {
        this.parkinglot = parkinglot;
    }


    public String getReservestarttime() {
        if (TextUtils.isEmpty(reservestarttime)) {
            reservestarttime = "";
        }
        return reservestarttime;
    }

    public void setReservestarttime(String reservestarttime) {
        this.reservestarttime = reservestarttime;
    }

    public String getReserveendtime() {
        if (TextUtils.isEmpty(reserveendtime)) {
            reserveendtime = "";
        }
        return reserveendtime;
    }

    public void setReserveendtime(String reserveendtime) {
        this.reserveendtime = reserveendtime;
    }

    public String getLongitude() {
        if (TextUtils.isEmpty(longitude)) {
            longitude = "";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        // Latitude defaults to "0", while getLongitude defaults to "". With both fields null, the
        // pair reads as latitude "0" and longitude "", so a caller parsing both as numbers gets a
        // number only for latitude.
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getNightclubdescribe() {
        if (TextUtils.isEmpty(nightclubdescribe)) {
            nightclubdescribe = "";
        }
        return nightclubdescribe;
    }

    public void setNightclubdescribe(String nightclubdescribe) {
        this.nightclubdescribe = nightclubdescribe;
    }

    public String getNightclubimageurl() {
        if (TextUtils.isEmpty(nightclubimageurl)) {
            nightclubimageurl = "";
        }
        return nightclubimageurl;
    }

    public void setNightclubimageurl(String nightclubimageurl) {
        this.nightclubimageurl = nightclubimageurl;
    }

    /**
     * Unlike getNightclubimageurl, this returns null when the value is missing, so a caller
     * choosing between the two image fields needs its own null check.
     */
    public String getNightclubimageurl_290() {
        return nightclubimageurl_290;
    }


    public String getInfourl() {
        return infourl;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }


    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    /**
     * opentime and closetime have no default and are returned as stored, null included.
     */
    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getDragurl() {
        return dragurl;
    }

    public void setDragurl(String dragurl) {
        this.dragurl = dragurl;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a missing value shows as "null" unless a normalizing
        // getter has already replaced it with its default. It leaves out cluburl, contracttype,
        // discount, isred and nightclubimageurl_290.
        return "Nightclublist [nightclubtype=" + nightclubtype
                + ", nightclubid=" + nightclubid + ", nightclubname="
                + nightclubname + ", nightclubaddress=" + nightclubaddress
                + ", nightclubdistance=" + nightclubdistance
                + ", commentaverage=" + commentaverage + ", commentnum="
                + commentnum + ", minimum=" + minimum + ", reservefee="
                + reservefee + ", havewifi=" + havewifi + ", parkinglot="
                + parkinglot + ", opentime=" + opentime + ", closetime="
                + closetime + ", reservestarttime=" + reservestarttime
                + ", reserveendtime=" + reserveendtime + ", longitude="
                + longitude + ", latitude=" + latitude
                + ", nightclubdescribe=" + nightclubdescribe
                + ", nightclubimageurl=" + nightclubimageurl + ", infourl="
                + infourl + ", shareurl=" + shareurl + ", roomname=" + roomname
                + ", goodId=" + goodId + ", typeid=" + typeid + ", goodType="
                + goodType + ", isopen=" + isopen + ", dragurl=" + dragurl
                + "]";
    }

}
