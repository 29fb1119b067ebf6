/*
 * Holds the details shown when booking a room: the venue's name, address, hours and position, the
 * room's name, type, capacity, minimum spend and images, some yes/no flags, and the set meals
 * offered as ComboBean entries. Apart from the two lists, each value is a string, and most getters
 * return it unchanged. Flags such as ispre, islowmoney, isreserve and isdiscount are not parsed
 * here, so callers compare the raw text. Only getRoomdescribe and getTypename substitute a value
 * for a missing one, and both write that substitute back into the field.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseBean;
import com.ralvedex.goplay.bean2.response.ComboBean;

import java.util.List;

/**
 *
 * 预定详情
 */
public class RoomInfoBean extends BaseBean{

    /**
     *是否给红包
     */
    private String isred;
    /**
     *开业时间
     */
    private String opentime;
    /**
     *关业时间
     */
    private String closetime;
    /**
     *大图
     */
    private String bigimg;
    /**
     * 夜场id
     */
    private String nightclubid;
    /**
     * 房间类型Id
     */
    private String typeid;
    /**
     * 房间类型
     */
    private String roomtype;
    /**
     * 房间类型名称
     */
    private String typename;
    /**
     * 夜场名字
     */
    private String nightclubname;
    /**
     * 夜场地址
     */
    private String nightclubaddress;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 夜場簡介
     */
    private String nightclubdescribe;
    /**
     * 最低消費
     */
    private String lowmoney;
    /**
     * 容納人數
     */
    private String peoplenum;
    /**
     *RoomImageBean
     */
    private List<RoomImageBean> roomimagelist;
    /**
     * specialprice, getseat_id, goodsid and goodstypeid have plain getters and setters with no
     * default, so each stays null until it is set.
     */
    private String specialprice;
    private String getseat_id;
    private String goodsid;
    private String goodstypeid;
    /**
     * 套餐ID
     */
    private String setmealid;
    /**
     * 套餐包含內容
     */
    private String setmealdesc;
    /**
     * 套餐名字
     */
    private String setmealname;
    /**
     * 房間ID
     */
    private String roomid;
    /**
     * 房間描述
     */
    private String roomdescribe;
    /**
     * 房間名字
     */
    private String roomname;
    /**
     * 是否有折扣优惠
     */
    private String isdiscount;
    /**
     * 列表图片
     */
    private String listimg;
    /**
     * 是否预点
     */
    private String ispre;
    /**
     * 是否低消
     */
    private String islowmoney;
    /**
     * 是否能预定
     */
    private String isreserve;

    /**
     * 套餐列表
     */
    private List<ComboBean> setmeallist;

    /**
     * Kept as a string and returned unparsed, whereas Nightclublist.getIsred parses its value to
     * an int with a "0" default.
     */
    public String getIsred() {
        return isred;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    /**
     * opentime and closetime have getters but no setters in this class, and are returned as
     * stored, null included.
     */
    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public String getBigimg() {
        return bigimg;
    }

    public void setBigimg(String bigimg) {
        this.bigimg = bigimg;
    }

    /**
     * 房间描述
     */
    public String getRoomdescribe() {
        // Null or empty becomes "" and is stored, so callers get "" rather than null.
        if (TextUtils.isEmpty(roomdescribe)) {
            roomdescribe="";
        }
        return roomdescribe;
    }
    public void setRoomdescribe(String roomdescribe) {
        this.roomdescribe = roomdescribe;
    }
    /**
     * 纬度
     */
    public String getLatitude() {
        // Returned as stored, with no default. Unlike Nightclublist.getLatitude, a missing value
        // comes back as null or empty rather than "0", so any numeric parsing needs its own check.
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    /**
     * 经度
     */
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    /**
     * 夜场ID
     */
    public String getNightclubid() {
        return nightclubid;
    }
    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }
    /**
     * 夜场地址
     */
    public String getNightclubaddress() {
        return nightclubaddress;
    }
    public void setNightclubaddress(String nightclubaddress) {
        this.nightclubaddress = nightclubaddress;
    }
    /**
     * 是否低消
     */
    public String getIslowmoney() {
        return islowmoney;
    }
    public void setIslowmoney(String islowmoney) {
        this.islowmoney = islowmoney;
    }
    /**
     * 是否预点
     */
    public String getIspre() {
        return ispre;
    }
    public void setIspre(String ispre) {
        this.ispre = ispre;
    }
    /**
     * 夜场名称
     */
    public String getNightclubname() {
        return nightclubname;
    }
    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }
    /**
     * 最低消费
     */
    public String getLowmoney() {
        return lowmoney;
    }
    public void setLowmoney(String lowmoney) {
        this.lowmoney = lowmoney;
    }
    /**
     * 容納人數
     */
    public String getPeoplenum() {
        return peoplenum;
    }
    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }
    /**
     * 夜場簡介
     */
    public String getNightclubdescribe() {
        return nightclubdescribe;
    }
    public void setNightclubdescribe(String nightclubdescribe) {
        this.nightclubdescribe = nightclubdescribe;
    }
    /**
     * 房间ID
     */
    public String getRoomid() {
        return roomid;
    }
    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
    /**
     * 房间名称
     */
    public String getRoomname() {
        return roomname;
    }
    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }
    /**
     * 套餐包含内容
     */
    public String getSetmealdesc() {
        return setmealdesc;
    }
    public void setSetmealdesc(String setmealdesc) {
        this.setmealdesc = setmealdesc;
    }
    /**
     * 套餐名称
     */
    public String getSetmealname() {
        return setmealname;
    }
    public void setSetmealname(String setmealname) {
        this.setmealname = setmealname;
    }
    /**
     * 房间图片信息
     */
    public List<RoomImageBean> getRoomimagelist() {
        // Returns the bean's own list object, so changes a caller makes to it show through this
        // bean; it is null if never set.
        return roomimagelist;
    }
    public void setRoomimagelist(List<RoomImageBean> roomimagelist) {
        this.roomimagelist = roomimagelist;
    }
    /**
     * 是否有折扣优惠
     */
    public String getIsdiscount() {
        return isdiscount;
    }
    public void setIsdiscount(String isdiscount) {
        this.isdiscount = isdiscount;
    }
    /**
     * 套餐ID
     */
    public String getSetmealid() {
        return setmealid;
    }
    public void setSetmealid(String setmealid) {
        this.setmealid = setmealid;
    }
    /**
     * 列表图片
     */
    public String getListimg() {
        return listimg;
    }
    public void setListimg(String listimg) {
        this.listimg = listimg;
    }
    /**
     * 套餐列表
     */
    public List<ComboBean> getSetmeallist() {
        // Holds ComboBean entries and is shared by reference in the same way as roomimagelist.
        return setmeallist;
    }
    public void setSetmeallist(List<ComboBean> setmeallist) {
        this.setmeallist = setmeallist;
    }
    /**
     * 商品ID
     */
    public String getGoodsid() {
        return goodsid;
    }
    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
    /**
     * 是否能预定
     */
    public String getIsreserve() {
        return isreserve;
    }
    public void setIsreserve(String isreserve) {
        this.isreserve = isreserve;
    }
    /**
     * 特殊价格
     */
    public String getSpecialprice() {
        // Returned as raw text, with no formatting or default.
        return specialprice;
    }
    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }
    /**
     * 座位id
     */
    public String getGetseat_id() {
        return getseat_id;
    }
    public void setGetseat_id(String getseat_id) {
        this.getseat_id = getseat_id;
    }
    public String getGoodstypeid() {
        return goodstypeid;
    }
    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    /**
     * 房間类型Id
     */
    public String getTypeid() {
        return typeid;
    }
    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    /**
     * 房间类型名称，为空时取房间类型
     */
    public String getTypename() {
        // A null or empty typename is filled from roomtype and stored. If roomtype is "VIP" and
        // typename is empty, the first call returns "VIP" and keeps it. After that, a later
        // setRoomtype("KTV") no longer affects this getter; only setTypename changes it. If
        // roomtype is also null, typename stays null and the fallback runs again on the next call.
        if (TextUtils.isEmpty(typename)) {
            typename=getRoomtype();
        }
        return typename;
    }
    public void setTypename(String typename) {
        this.typename = typename;
    }
    /**
     * Returned raw; getTypename reads it through this getter as its fallback.
     */
    public String getRoomtype() {
        return roomtype;
    }
    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }
}
