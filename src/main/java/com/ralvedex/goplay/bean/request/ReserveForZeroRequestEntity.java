/*
 * Request body for a zero-price table booking, carrying the club, the prepaid item, the goods
 * list, the room, the arrival time, contact details, a message and the club type.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.base.BaseRequestEntity;

import java.util.List;

/**
 * 0元开台订单
 * 预定
 */
public class ReserveForZeroRequestEntity extends BaseRequestEntity {
    /**
     * This field hides the memberid inherited from BaseRequestEntity and starts as null. Assigning
     * it through this type leaves the inherited field holding App.getMemberId().
     */
    public String memberid;
    public String orderid;
    public String nightclubid;
    public String prename;
    public String preprice;
    public List<GoodListBean> goodslist;
    public String roomid;
    public String arrivetime;
    public String telephone;
    public String message;
    public String nightclubtype;
}
