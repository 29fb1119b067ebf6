/*
 * Holds one sellable goods item as plain string fields with getters and setters, and turns the
 * numeric type code into a Chinese label for display. Prices, durations and the type code stay as
 * the text they were set to, so any arithmetic or comparison is left to callers.
 */
package com.ralvedex.goplay.bean2.request;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class GoodListBean extends BaseBean {


    /**
     * goodsid : 3 商品id
     * goodsname : 专享套餐 商品名
     * goodsimg : 商品展示照片
     * price : 200.00 商品价格
     * originalprice : 399.00 需要划掉的原价
     * validity : 60分 商品有效时长
     * goodstype : 0开机套餐，1普通套餐 2特价  3正常 4包房     5绑定套餐 商品类型
     */

    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String price;
    private String originalPrice;
    private String validity;
    private String goodsType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Maps the type code to its label by exact string match: "0" through "5" each give a fixed
     * label, for example "4" yields the private-room label, while any other code such as "6" or ""
     * falls through and returns the empty string. goodsType must be set before the call, because a
     * switch on a null String throws NullPointerException.
     */
    public String getGoodsTypeName() {
        String type = "";
        switch (goodsType) {
            case "0":
                type = "开机套餐";
                break;
            case "1":
                type = "普通套餐";
                break;
            case "2":
                type = "特价";
                break;
            case "3":
                type = "正常";
                break;
            case "4":
                type = "包房";
                break;
            case "5":
                type = "绑定套餐";
                break;
        }
        return type;
    }
}
