/*
 * Models one item for sale, mostly as strings, with a few ints for a chosen count and list
 * positions and public flags set by callers. Some getters change their value: getGoodsnum turns an
 * empty count into "0" and stores it, getGoodsunit maps the stored code through QuantityUtils, and
 * isDiscount reads issale. The object travels as a Parcelable, with writeToParcel and the Parcel
 * constructor kept in one matching order.
 */
package com.ralvedex.goplay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.QuantityUtils;

public class GoodListBean extends BaseBean {

    public String nightClubId;
    public boolean isTakeDrink;//是否是包厢带的酒水
    public boolean isCanbeCancel;//带的酒水能否取消
    private String goodsid;//物品id
    private String goodsname;//物品名
    private String goodsprice;//价格
    private String goodsunit;//计量单位
    private String goodsnum;//数量
    private String isspecial;//是否特价
    private String specialprice;//特价
    private String goodsdescribe;//描述
    private String goodstypeid;//类型Id
    private String listimg;//列表图
    private String totalprice;//总价
    private String goodstype;//物品类
    private String stotalprice;//未打折后的总价
    private String issale;//是否打折
    /**
     * selectNum is an int held apart from the string goodsnum; neither setter updates the other.
     */
    private int selectNum;//数量
    private int typePosition;//类型位置
    private int goodsListPosition;//套系列表位置
    private int onListPosition;//点击的位置
    /**
     * True only when issale is exactly "1"; null, "0" or any other text gives false, and because
     * the literal receives the equals call, a null issale is never dereferenced.
     */
    public boolean isDiscount()
    {
        return "1".equals(issale);
    }
    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    /**
     * Returns QuantityUtils.getUnitName for the stored code, not the code itself, while
     * writeToParcel writes the raw code, so a parcelled copy maps it the same way after reading.
     */
    public String getGoodsunit() {
        return QuantityUtils.getUnitName(goodsunit);
    }

    public void setGoodsunit(String goodsunit) {
        this.goodsunit = goodsunit;
    }

    /**
     * Both null and "" count as empty, and the field is set to "0" before returning, so after the
     * first call a missing count reads back, and is parcelled, as "0". Example: setGoodsnum(null),
     * then getGoodsnum() returns "0" and leaves goodsnum as "0".
     */
    public String getGoodsnum() {
        if (TextUtils.isEmpty(goodsnum)) {
            goodsnum = "0";
        }
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    public String getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }

    public String getGoodsdescribe() {
        return goodsdescribe;
    }

    public void setGoodsdescribe(String goodsdescribe) {
        this.goodsdescribe = goodsdescribe;
    }

    public int getTypePosition() {
        return typePosition;
    }

    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
    }

    public int getGoodsListPosition() {
        return goodsListPosition;
    }

    public void setGoodsListPosition(int goodsListPosition) {
        this.goodsListPosition = goodsListPosition;
    }

    public String getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(String isspecial) {
        this.isspecial = isspecial;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * goodstype has no setter in this class; here it gets a value only through the Parcel
     * constructor.
     */
    public String getGoodType() {
        return goodstype;
    }

    public String getStotalprice() {
        return stotalprice;
    }

    public void setStotalprice(String stotalprice) {
        this.stotalprice = stotalprice;
    }

    public int getOnListPosition() {
        return onListPosition;
    }

    public void setOnListPosition(int onListPosition) {
        this.onListPosition = onListPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the BaseBean part, then 14 strings from nightClubId to stotalprice, then
        // 4 ints from typePosition to onListPosition, and issale last. The Parcel constructor
        // reads exactly this sequence, so a field added here must go at the same spot there.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nightClubId);
        dest.writeString(this.goodsprice);
        dest.writeString(this.goodsunit);
        dest.writeString(this.goodsnum);
        dest.writeString(this.isspecial);
        dest.writeString(this.specialprice);
        dest.writeString(this.goodsdescribe);
        dest.writeString(this.goodstype);
        dest.writeString(this.goodsid);
        dest.writeString(this.goodstypeid);
        dest.writeString(this.goodsname);
        dest.writeString(this.listimg);
        dest.writeString(this.totalprice);
        dest.writeString(this.stotalprice);
        dest.writeInt(this.typePosition);
        dest.writeInt(this.selectNum);
        dest.writeInt(this.goodsListPosition);
        dest.writeInt(this.onListPosition);
        dest.writeString(this.issale);
    }

    public GoodListBean() {
    }

    /**
     * Mirrors writeToParcel step for step; because most fields are strings, two swapped reads
     * would give those fields each other's values without any error.
     */
    protected GoodListBean(Parcel in) {
        super(in);
        this.nightClubId = in.readString();
        this.goodsprice = in.readString();
        this.goodsunit = in.readString();
        this.goodsnum = in.readString();
        this.isspecial = in.readString();
        this.specialprice = in.readString();
        this.goodsdescribe = in.readString();
        this.goodstype = in.readString();
        this.goodsid = in.readString();
        this.goodstypeid = in.readString();
        this.goodsname = in.readString();
        this.listimg = in.readString();
        this.totalprice = in.readString();
        this.stotalprice = in.readString();
        this.typePosition = in.readInt();
        this.selectNum = in.readInt();
        this.goodsListPosition = in.readInt();
        this.onListPosition = in.readInt();
        this.issale = in.readString();
    }

    /**
     * Lets Parcel rebuild single instances through the Parcel constructor and create arrays of
     * this type.
     */
    public static final Parcelable.Creator<GoodListBean> CREATOR = new Parcelable.Creator<GoodListBean>() {
        @Override
        public GoodListBean createFromParcel(Parcel source) {
            return new GoodListBean(source);
        }

        @Override
        public GoodListBean[] newArray(int size) {
            return new GoodListBean[size];
        }
    };
}
