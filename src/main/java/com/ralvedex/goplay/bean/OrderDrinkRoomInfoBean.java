/*
 * Holds a room's id, price, minimum-spend amount, reservable flag and the bound set meal's goods
 * id, type id, name and description as String fields behind accessors. Only the reservable flag's
 * getter adds behaviour; every other getter returns its field unchanged, null included.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class OrderDrinkRoomInfoBean extends BaseBean{

    private String roomid;

    /**
     * 门店开台价格
     */
    private String roomprice;
    /**
     * 套餐商品的goods Id
     */
    private String goodsid;
    /**
     * 套餐商品的分类
     */
    private String goodstypeid;
    /**
     * 是否是可预订门店
     */
    private String isreserve;
    /**
     * 门店低消金额
     */
    private String lowmoney;
    private String setmealname;
    private String setmealdesc;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getIsreserve() {

        // A null or empty isreserve is replaced by "" and stored, so this getter never returns
        // null and later reads see the same empty string; callers comparing it against a value
        // need no null check.
        if (TextUtils.isEmpty(isreserve))
            isreserve = "";

        return isreserve;
    }

    public void setIsreserve(String isreserve) {
        this.isreserve = isreserve;
    }

    public String getLowmoney() {
        return lowmoney;
    }

    public void setLowmoney(String lowmoney) {
        this.lowmoney = lowmoney;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getSetmealname() {
        return setmealname;
    }

    public void setSetmealname(String setmealname) {
        this.setmealname = setmealname;
    }

    public String getSetmealdesc() {
        return setmealdesc;
    }

    public void setSetmealdesc(String setmealdesc) {
        this.setmealdesc = setmealdesc;
    }
}
