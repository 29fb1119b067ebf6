/*
 * Holds one bookable room offer as string fields, a list of room images and several boolean flags,
 * and flattens itself into an Android Parcel and back. A few getters do more than return a field:
 * they substitute "0" for empty numbers, rewrite a start time of hour 24, or test a field against
 * a fixed code. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, after the superclass's own data, with lowmoney last. Some getters store their default back
 * into the field, so a later parcel carries "0" rather than the original empty value.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

/**
 * 包厢类型封装类
 */
public class RoomType extends BaseBean {
    /**
     * Kept as text: isHasMiniConsume parses it as a double, and getLowmoney replaces an empty
     * value with "0" in place.
     */
    private String lowmoney;
    private String nightclubtype;
    private String setmealdesc;
    private String endtime;
    private String starttime;
    private String nightclubid;
    private String setmealid;
    private String peoplenum;
    private String setmealname;
    private String roomnum;
    private String id;
    private String goodsname;
    private String goodsprice;
    private String roomName;
    private String typeid;
    private String listimg;
    private String day;
    private String timeslotid;
    /**
     * Parcelled with writeTypedList and rebuilt through RoomImageBean.CREATOR, so each element
     * goes through RoomImageBean's own parcel code and a null list comes back as null.
     */
    private List<RoomImageBean> typeimagelist;
    private String imagesurl;
    private String imageburl;
    private String goodsdesc;
    private String isreserve;
    private String bookedPrice;
    private String goodId;
    private String goodstypeid;
    private String goodType;
    /**
     * The boolean flags travel through the parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean isNotKtv;
    private boolean mustBeDrink;//包厢是否是必须点酒水的
    private boolean isKtvGiving;
    private String roomdescribe;
    private String openTime;
    private String closeTime;
    private boolean isCanbeCancel;
    private boolean isNotToday;
    private String isred;

    public String getIsred() {
        return isred;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    //是不是"今日以后的日期"(不包括今天)
    public boolean isNotToday() {
        return isNotToday;
    }

    public void setNotToday(boolean notToday) {
        isNotToday = notToday;
    }

    public String getRoomdescribe() {
        return roomdescribe;
    }

    public void setRoomdescribe(String roomdescribe) {
        this.roomdescribe = roomdescribe;
    }

    public boolean isMustBeDrink() {
        return mustBeDrink;
    }

    public void setMustBeDrink(boolean mustBeDrink) {
        this.mustBeDrink = mustBeDrink;
    }

    //是否不是KTV包厢(组队开房/套餐房)
    public boolean isNotKtv() {
        return isNotKtv;
    }

    public void setNotKtv(boolean notKtv) {
        isNotKtv = notKtv;
    }

    //最低消费为空或为零时返回true
    public boolean isHasMiniConsume() {
        // The empty check runs first, so null never reaches parseDouble. For example, "0.00" gives
        // true and "150" gives false, while text that is not a number throws
        // NumberFormatException.
        return EmptyUtils.isEmptyString(lowmoney) || Double.parseDouble(lowmoney) == 0;
    }

    public String getLowmoney() {
        // Writes the default back into the field, so after this call writeToParcel sends "0"
        // instead of the empty value.
        if (EmptyUtils.isEmptyString(lowmoney)) {
            lowmoney = "0";
        }
        return lowmoney;
    }

    public boolean isLiangFanKtv() {
        // Exact string match, so null or any other code such as "1" gives false.
        return "2".equals(nightclubtype);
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

    public String getBookedPrice() {
        return bookedPrice;
    }

    public void setBookedPrice(String bookedPrice) {
        this.bookedPrice = bookedPrice;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

    public String getImageburl() {
        return imageburl;
    }

    public void setImageburl(String imageburl) {
        this.imageburl = imageburl;
    }

    public String getSetmealdesc() {
        return setmealdesc;
    }

    public void setSetmealdesc(String setmealdesc) {
        this.setmealdesc = setmealdesc;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        // Empty input yields "" rather than null, so callers always get a non-null string.
        if (EmptyUtils.isEmptyString(starttime)) {
            return "";
        }
        // A start hour written as 24 becomes hour 00, keeping the minutes and forcing the seconds
        // to 00: "24:30" and "24:30:00" both become "00:30:00". Index 1 of the split is read, so
        // the value needs at least one colon. Other values are returned unchanged, and the stored
        // field is never altered, so the parcel carries the raw text.
        if (starttime.startsWith("24")) {
            String middle = starttime.split(":")[1];
            return "00:" + middle + ":00";
        }
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    public String getSetmealid() {
        return setmealid;
    }

    public void setSetmealid(String setmealid) {
        this.setmealid = setmealid;
    }

    public String getPeoplenum() {
        // TextUtils.isEmpty covers both null and "", and the "0" is stored back into the field, so
        // it is also what gets parcelled afterwards.
        if (TextUtils.isEmpty(peoplenum)) {
            peoplenum = "0";
        }
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getSetmealname() {
        return setmealname;
    }

    public void setSetmealname(String setmealname) {
        this.setmealname = setmealname;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTimeslotid() {
        return timeslotid;
    }

    public void setTimeslotid(String timeslotid) {
        this.timeslotid = timeslotid;
    }

    public List<RoomImageBean> getTypeimagelist() {
        return typeimagelist;
    }

    public void setTypeimagelist(List<RoomImageBean> typeimagelist) {
        this.typeimagelist = typeimagelist;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsprice() {
        // Same in-place default as getPeoplenum, so an empty price reads, and later parcels, as
        // "0".
        if (TextUtils.isEmpty(goodsprice)) {
            goodsprice = "0";
        }
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public String getNightclubtype() {
        return nightclubtype;
    }

    public void setNightclubtype(String nightclubtype) {
        this.nightclubtype = nightclubtype;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getIsreserve() {
        return isreserve;
    }

    //是否是预定金转化为零
    public boolean isZero() {
        // True only for the exact value "1"; getIsreserve still exposes the raw string.
        return "1".equals(isreserve);
    }

    public void setIsreserve(String isreserve) {
        this.isreserve = isreserve;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public boolean isKtvGiving() {
        return isKtvGiving;
    }

    public void setKtvGiving(boolean ktvGiving) {
        isKtvGiving = ktvGiving;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public boolean isCanbeCancel() {
        return isCanbeCancel;
    }

    public void setCanbeCancel(boolean canbeCancel) {
        isCanbeCancel = canbeCancel;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its data first, and the Parcel constructor calls super(in) first
        // to read it back in the same position.
        super.writeToParcel(dest, flags);
        // This sequence is the wire format. The constructor below reads in the same order, so
        // adding, removing or reordering a field must be done in both places together or every
        // later field will be misread.
        dest.writeString(this.nightclubtype);
        dest.writeString(this.setmealdesc);
        dest.writeString(this.endtime);
        dest.writeString(this.starttime);
        dest.writeString(this.nightclubid);
        dest.writeString(this.setmealid);
        dest.writeString(this.peoplenum);
        dest.writeString(this.setmealname);
        dest.writeString(this.roomnum);
        dest.writeString(this.id);
        dest.writeString(this.goodsname);
        dest.writeString(this.goodsprice);
        dest.writeString(this.roomName);
        dest.writeString(this.typeid);
        dest.writeString(this.listimg);
        dest.writeString(this.day);
        dest.writeString(this.timeslotid);
        dest.writeTypedList(this.typeimagelist);
        dest.writeString(this.imagesurl);
        dest.writeString(this.imageburl);
        dest.writeString(this.goodsdesc);
        dest.writeString(this.isreserve);
        dest.writeString(this.bookedPrice);
        dest.writeString(this.goodId);
        dest.writeString(this.goodstypeid);
        dest.writeString(this.goodType);
        dest.writeByte(this.isNotKtv ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mustBeDrink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKtvGiving ? (byte) 1 : (byte) 0);
        dest.writeString(this.roomdescribe);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeByte(this.isCanbeCancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.isred);
        // Written last and read last. This is the raw field, so it holds "0" only if getLowmoney
        // has already run on an empty value.
        dest.writeString(this.lowmoney);
    }

    /**
     * Leaves every field null or false until setters run.
     */
    public RoomType() {
    }

    protected RoomType(Parcel in) {
        super(in);
        this.nightclubtype = in.readString();
        this.setmealdesc = in.readString();
        this.endtime = in.readString();
        this.starttime = in.readString();
        this.nightclubid = in.readString();
        this.setmealid = in.readString();
        this.peoplenum = in.readString();
        this.setmealname = in.readString();
        this.roomnum = in.readString();
        this.id = in.readString();
        this.goodsname = in.readString();
        this.goodsprice = in.readString();
        this.roomName = in.readString();
        this.typeid = in.readString();
        this.listimg = in.readString();
        this.day = in.readString();
        this.timeslotid = in.readString();
        // Must use RoomImageBean.CREATOR to match the writeTypedList call in writeToParcel.
        this.typeimagelist = in.createTypedArrayList(RoomImageBean.CREATOR);
        this.imagesurl = in.readString();
        this.imageburl = in.readString();
        this.goodsdesc = in.readString();
        this.isreserve = in.readString();
        this.bookedPrice = in.readString();
        this.goodId = in.readString();
        this.goodstypeid = in.readString();
        this.goodType = in.readString();
        // Any nonzero byte reads as true.
        this.isNotKtv = in.readByte() != 0;
        this.mustBeDrink = in.readByte() != 0;
        this.isKtvGiving = in.readByte() != 0;
        this.roomdescribe = in.readString();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.isCanbeCancel = in.readByte() != 0;
        this.isNotToday = in.readByte() != 0;
        this.isred = in.readString();
        this.lowmoney = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild RoomType objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RoomType> CREATOR = new Parcelable.Creator<RoomType>() {
        @Override
        public RoomType createFromParcel(Parcel source) {
            return new RoomType(source);
        }

        @Override
        public RoomType[] newArray(int size) {
            return new RoomType[size];
        }
    };
}
