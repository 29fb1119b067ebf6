/*
 * Holds one goods category with the goods listed under it and a few integer counters, kept as
 * plain fields behind accessors. The goods list is created lazily, so readers get a list object
 * even before one is assigned.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GoodTypesBean extends BaseBean {

    private String desc;
    private String id;
    private String name;
    private String nightclubid;
    private String goodstype;
    /**
     * goodNum, totalGoodNum and onListPosition are plain ints, so each reads 0 until its setter is
     * called.
     */
    private int goodNum;
    private int totalGoodNum;
    private List<GoodListBean> goodslist;
    private int onListPosition;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getTotalGoodNum() {
        return totalGoodNum;
    }

    public void setTotalGoodNum(int totalGoodNum) {
        this.totalGoodNum = totalGoodNum;
    }

    /**
     * A null list is replaced by a new empty ArrayList and stored, so this never returns null and
     * items added to the result stay in this bean; after setGoodslist(null) the next call starts a
     * fresh empty list.
     */
    public List<GoodListBean> getGoodslist() {
        if (goodslist == null)
            goodslist = new ArrayList<>();
        return goodslist;
    }

    public void setGoodslist(List<GoodListBean> goodslist) {
        this.goodslist = goodslist;
    }

    public int getOnListPosition() {
        return onListPosition;
    }

    public void setOnListPosition(int onListPosition) {
        this.onListPosition = onListPosition;
    }
}
