/*
 * Carries one special-offer item as plain string fields: venue identity, location and rating,
 * goods name, image, original and current price, a date range, reservation times and several
 * links. Each getter returns its field unchanged and each setter overwrites it, with no defaults,
 * parsing or validation, so null or empty values reach callers exactly as stored. Unlike RoomType
 * and TypesBean, it declares no parcel methods of its own.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class Specialist extends BaseBean {
    /**
     * The ids are kept as strings, so comparing them needs equals rather than numeric checks.
     */
    private String roomid;
    private String nightclubid;
    private String nightclubtype;  //夜店类型
    private String nightclubname; //夜店名称
    /**
     * The coordinates are stored as text and are not parsed or range-checked here.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String commentaverage;//评分
    private String shareimg;//分享图片
    private String roomtype;//房间类型
    private String nightclubaddress;//夜店地址
    private String goodsimageurl;//商品图片
    private String goodstype;//商品类型
    private String goodsname; //商品名称
    /**
     * Both prices are strings with no "0" fallback, unlike RoomType's getGoodsprice, so any
     * numeric parse of them has to handle null or empty text.
     */
    private String goodsprice; //原价
    private String specialprice; //现价
    /**
     * Start and end dates are free text; nothing here checks that startdate comes before enddate.
     */
    private String startdate;    //开始时间
    private String enddate;//结束时间
    private String goodsdescribe;//商品描述
    private String nightclubdistance;//夜店距离
    private String infourl;//套数详情url
    private String shareurl;//分享url
    private String goodsid;//商品id
    /**
     * This field and the ones below get no parsing or defaults either; their getters return them
     * as set.
     */
    private String goodstypeid;
    /**
     * The reservation times are stored independently of startdate and enddate, and no code here
     * relates the two pairs.
     */
    private String reservestarttime;
    private String reserveendtime;
    private String dragurl;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    public String getNightclubtype() {
        return nightclubtype;
    }

    public void setNightclubtype(String nightclubtype) {
        this.nightclubtype = nightclubtype;
    }

    public String getNightclubname() {
        return nightclubname;
    }

    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCommentaverage() {
        return commentaverage;
    }

    public void setCommentaverage(String commentaverage) {
        this.commentaverage = commentaverage;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public String getNightclubaddress() {
        return nightclubaddress;
    }

    public void setNightclubaddress(String nightclubaddress) {
        this.nightclubaddress = nightclubaddress;
    }

    public String getGoodsimageurl() {
        return goodsimageurl;
    }

    public void setGoodsimageurl(String goodsimageurl) {
        this.goodsimageurl = goodsimageurl;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    /**
     * Returns null when the value was never set, since no default is substituted.
     */
    public String getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public String getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getGoodsdescribe() {
        return goodsdescribe;
    }

    public void setGoodsdescribe(String goodsdescribe) {
        this.goodsdescribe = goodsdescribe;
    }

    public String getNightclubdistance() {
        return nightclubdistance;
    }

    public void setNightclubdistance(String nightclubdistance) {
        this.nightclubdistance = nightclubdistance;
    }

    public String getInfourl() {
        return infourl;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public String getReservestarttime() {
        return reservestarttime;
    }

    public void setReservestarttime(String reservestarttime) {
        this.reservestarttime = reservestarttime;
    }

    public String getReserveendtime() {
        return reserveendtime;
    }

    public void setReserveendtime(String reserveendtime) {
        this.reserveendtime = reserveendtime;
    }

    public String getDragurl() {
        return dragurl;
    }

    public void setDragurl(String dragurl) {
        this.dragurl = dragurl;
    }
}
