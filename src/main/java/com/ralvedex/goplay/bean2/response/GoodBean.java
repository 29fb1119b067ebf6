/*
 * Holds one product entry as text fields, plus client-side cart and list-position state, and
 * passes it between Android components as a Parcelable. Most numeric values are kept as strings:
 * getGoodUnit and getGoodNum parse them on read, and isSale and isDefault compare flags with "1".
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them, after
 * the BaseBean part handled by the super calls. CREATOR lets the platform rebuild instances from a
 * Parcel, including inside typed lists such as the one in GoodTypeBean.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.QuantityUtils;

public class GoodBean extends BaseBean {

    private String goodsid;                             // 商品ID
    private String goodstype;                           // 商品类型
    private String goodstypeid;                         // 商品所属类型ID
    private String issale;                              // 是否上架（1-是）
    private String isdefault;                           // 是否优先显示
    private String goodsname;                           // 商品名称
    private String goodsprice;                          // 商品价格
    private String goodsunit;                           // 商品单位
    private String goodsnum;                            // 商品库存
    private String specialprice;                        // 特价
    private String goodsdesc;                           // 商品描述
    private String goodsdescribe;                           // 商品描述

    private String listimg;                             // 套票列表时的图片

    /**
     * A plain int set through setSelectNum. It is parceled, so the cart count survives when the
     * bean is passed to another component.
     */
    private int selectNum;                              // 加入到购物车的商品数量

    private int typePosition;                           // 商品类型在后台返回集合中的位置
    private int goodOnListPosition;                     // 根据类型分组的商品在集合中的位置
    private int goodOnViewPosition;                     // 某種類型的商品在集合中的位置

    /**
     * Neither price has a setter here. In this file they are assigned only by the Parcel
     * constructor.
     */
    private String stotalprice;                         // 优惠总价（商品优惠的价格）
    private String totalprice;                          // 总价（商品的原价）；

    public GoodBean(){
    }


    public String getIssale() {
        return issale;
    }

    public void setIssale(String issale) {
        this.issale = issale;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getStotalprice() {
        return stotalprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public int getTypePosition() {
        return typePosition;
    }

    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
    }

    public int getGoodOnListPosition() {
        return goodOnListPosition;
    }

    public void setOnListPosition(int goodOnListPosition) {
        this.goodOnListPosition = goodOnListPosition;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }

    public void setGoodsunit(String goodsunit) {
        this.goodsunit = goodsunit;
    }

    public int getGoodOnViewPosition() {
        return goodOnViewPosition;
    }

    public void setOnViewPosition(int goodOnViewPosition) {
        this.goodOnViewPosition = goodOnViewPosition;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }


    /**
     * Prefers goodsdescribe, then goodsdesc, then the empty string, deciding emptiness with
     * EmptyUtils.isEmptyString. For example, goodsdescribe "A" gives "A", and an empty
     * goodsdescribe with goodsdesc "B" gives "B". getGoodDesc, by contrast, returns goodsdesc
     * unchanged with no fallback.
     */
    public String getGoodsdesc() {
        return EmptyUtils.isEmptyString(goodsdescribe) ? EmptyUtils.isEmptyString(goodsdesc) ? "" : goodsdesc : goodsdescribe;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodId() {
        return goodsid;
    }

    /**
     * Stores the enum's string value, so a null goodType throws NullPointerException. getGoodType
     * converts the stored string back through GoodType.fromValue.
     */
    public void setGoodType(GoodType goodType) {
        goodstype = goodType.getValue();
    }

    public GoodType getGoodType() {
        return GoodType.fromValue(goodstype);
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public String getTypeId() {
        return goodstypeid;
    }

    /**
     * True only when issale is exactly "1". Null or any other value gives false, because the
     * literal is the receiver of equals.
     */
    public boolean isSale() { //是否展示
        return "1".equals(issale);
    }

    /**
     * Same rule as isSale, applied to isdefault.
     */
    public boolean isDefault() { //是否优先展示
        return "1".equals(isdefault);
    }

    public String getGoodName() {
        return goodsname;
    }

    public String getGoodPrice() {
        return goodsprice;
    }

    /**
     * Integer.parseInt throws NumberFormatException when goodsunit is null or not a decimal
     * integer. getGoodUnitName instead hands the raw string to QuantityUtils.
     */
    public int getGoodUnit() {
        return Integer.parseInt(goodsunit);
    }

    public String getGoodUnitName() {
        return QuantityUtils.getUnitName(goodsunit);
    }

    /**
     * Stores the count as text, so 5 becomes "5", which getGoodNum parses back.
     */
    public void setGoodsnum(int num) {
        this.goodsnum = "" + num;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    /**
     * Throws NumberFormatException if goodsnum is null or non-numeric, for example on a bean built
     * with the no-arg constructor before setGoodsnum is called.
     */
    public int getGoodNum() {
        return Integer.parseInt(goodsnum);
    }

    public String getSpecialPrice() {
        return specialprice;
    }

    public String getGoodDesc() {
        return goodsdesc;
    }

    public String getGoodImageUrl() {
        return listimg;
    }




    /**
     * Zero means the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class state goes first; super(in) in the Parcel constructor must consume it before
        // the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodsid);
        dest.writeString(this.goodstype);
        dest.writeString(this.goodstypeid);
        dest.writeString(this.issale);
        dest.writeString(this.isdefault);
        dest.writeString(this.goodsname);
        dest.writeString(this.goodsprice);
        dest.writeString(this.goodsunit);
        dest.writeString(this.goodsnum);
        dest.writeString(this.specialprice);
        dest.writeString(this.goodsdesc);
        dest.writeString(this.goodsdescribe);
        dest.writeString(this.listimg);
        // The four ints sit between the two string groups, so the reader must switch to readInt at
        // this same point.
        dest.writeInt(this.selectNum);
        dest.writeInt(this.typePosition);
        dest.writeInt(this.goodOnListPosition);
        dest.writeInt(this.goodOnViewPosition);
        dest.writeString(this.stotalprice);
        dest.writeString(this.totalprice);
    }

    /**
     * Any field added to one of the two parcel methods must be added at the same position in the
     * other, or every later value is read from the wrong slot.
     */
    protected GoodBean(Parcel in) {
        super(in);
        this.goodsid = in.readString();
        this.goodstype = in.readString();
        this.goodstypeid = in.readString();
        this.issale = in.readString();
        this.isdefault = in.readString();
        this.goodsname = in.readString();
        this.goodsprice = in.readString();
        this.goodsunit = in.readString();
        this.goodsnum = in.readString();
        this.specialprice = in.readString();
        this.goodsdesc = in.readString();
        this.goodsdescribe = in.readString();
        this.listimg = in.readString();
        this.selectNum = in.readInt();
        this.typePosition = in.readInt();
        this.goodOnListPosition = in.readInt();
        this.goodOnViewPosition = in.readInt();
        this.stotalprice = in.readString();
        this.totalprice = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild GoodBean objects, both singly and in
     * typed lists read with createTypedArrayList.
     */
    public static final Creator<GoodBean> CREATOR = new Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel source) {
            return new GoodBean(source);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };
}
