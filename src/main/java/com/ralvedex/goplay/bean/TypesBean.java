/*
 * Holds one goods or set-meal entry as string fields plus a list of room images, readable only
 * through getters, and parcels itself in a fixed field order. Within this code, fields are filled
 * only by the Parcel constructor; the no-argument constructor leaves them null. A few getters add
 * defaults: getPeoplenum stores "0" in place, getLowmoney returns "0" without storing it, and
 * getGoodId copies setmealid into goodId on every call.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

/**
 * 商品列表的bean包
 */
public class TypesBean extends BaseBean {
    /**
     * No setters are declared, so these fields change only through the Parcel constructor,
     * getPeoplenum and getGoodId.
     */
    private String id;
    private String nightclubid;
    private String timeslotid;
    private String typeid;
    private String goodsprice;
    private String goodsname;
    private String peoplenum;
    private String roomnum;
    private String listimg;
    private String roomdescribe;
    private String isreserve;
    private String lowmoney;
    private String goodstypeid;
    private String setmealid;
    private String setmealname;
    private String setmealdesc;
    private String goodId;

    private List<RoomImageBean> typeimagelist;

    public String getPeoplenum() {
        if (TextUtils.isEmpty(peoplenum)) {
            peoplenum = "0";
        }
        return peoplenum;
    }

    public String getGoodId() {
        // Overwrites goodId with setmealid on each call, discarding any value read from a parcel.
        // If this runs before writeToParcel, the parcel carries setmealid's value as goodId.
        goodId = getSetmealid();
        return goodId;
    }

    //最低消费为空或为零时返回true
    public boolean isHasMiniConsume() {
        // Same rule as in RoomType: "0" or "0.0" gives true, "80" gives false, and non-numeric
        // text throws NumberFormatException. The empty check runs first, so parseDouble never sees
        // null.
        return EmptyUtils.isEmptyString(lowmoney) || Double.parseDouble(lowmoney) == 0;
    }

    public String getId() {
        return id;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getTimeslotid() {
        return timeslotid;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public String getListimg() {
        return listimg;
    }

    public String getRoomdescribe() {
        return roomdescribe;
    }

    public String getIsreserve() {
        return isreserve;
    }

    public String getLowmoney() {
        // Does not store the default, so the parcel keeps the original empty or null value.
        return EmptyUtils.isEmptyString(lowmoney) ? "0" : lowmoney;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public String getSetmealid() {
        return setmealid;
    }

    public String getSetmealname() {
        return setmealname;
    }

    public String getSetmealdesc() {
        return setmealdesc;
    }

    public List<RoomImageBean> getTypeimagelist() {
        return typeimagelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor exactly, with superclass data first
        // and the image list last.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.nightclubid);
        dest.writeString(this.timeslotid);
        dest.writeString(this.typeid);
        dest.writeString(this.goodsprice);
        dest.writeString(this.goodsname);
        dest.writeString(this.peoplenum);
        dest.writeString(this.roomnum);
        dest.writeString(this.listimg);
        dest.writeString(this.roomdescribe);
        dest.writeString(this.isreserve);
        dest.writeString(this.lowmoney);
        dest.writeString(this.goodstypeid);
        dest.writeString(this.setmealid);
        dest.writeString(this.setmealname);
        dest.writeString(this.setmealdesc);
        dest.writeString(this.goodId);
        dest.writeTypedList(this.typeimagelist);
    }

    public TypesBean() {
    }

    protected TypesBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.nightclubid = in.readString();
        this.timeslotid = in.readString();
        this.typeid = in.readString();
        this.goodsprice = in.readString();
        this.goodsname = in.readString();
        this.peoplenum = in.readString();
        this.roomnum = in.readString();
        this.listimg = in.readString();
        this.roomdescribe = in.readString();
        this.isreserve = in.readString();
        this.lowmoney = in.readString();
        this.goodstypeid = in.readString();
        this.setmealid = in.readString();
        this.setmealname = in.readString();
        this.setmealdesc = in.readString();
        this.goodId = in.readString();
        // Pairs with writeTypedList, so a null list written there comes back as null.
        this.typeimagelist = in.createTypedArrayList(RoomImageBean.CREATOR);
    }

    public static final Parcelable.Creator<TypesBean> CREATOR = new Parcelable.Creator<TypesBean>() {
        @Override
        public TypesBean createFromParcel(Parcel source) {
            return new TypesBean(source);
        }

        @Override
        public TypesBean[] newArray(int size) {
            return new TypesBean[size];
        }
    };
}
