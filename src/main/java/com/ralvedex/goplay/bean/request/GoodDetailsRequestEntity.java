/*
 * Request body for one product's details, identified by club id, goods type and goods id.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 商品详情
 */
public class GoodDetailsRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String goodstype;
    public String goodsid;
}
