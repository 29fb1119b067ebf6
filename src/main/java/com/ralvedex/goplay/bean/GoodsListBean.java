/*
 * Carries one goods item's ids, name, quantity, unit, prices and special-price flag as public
 * String fields, so numbers stay text until parsed.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 该类相当于一个JavaBean，主要就是封装数据
 */
public class GoodsListBean extends BaseBean{

    public String goodsid;

    public String goodstypeid;

    public String goodsname;

    public String goodsnum;

    public String goodsunit;

    public String goodsprice;

    public String specialprice;
    public String isspecial;

}
