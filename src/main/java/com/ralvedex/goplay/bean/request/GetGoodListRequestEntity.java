/*
 * Request body for a club's goods list, filtered by club id, club type, order type and room id.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取商品列表
 */
public class GetGoodListRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String nightclubtype;
    public String ordertype;
    public String roomid;
}
