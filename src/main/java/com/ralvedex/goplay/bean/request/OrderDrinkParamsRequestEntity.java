/*
 * Request body for a club's table-opening consumption parameters, sending only the club type and
 * the room.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 夜店开台消费参数
 */
public class OrderDrinkParamsRequestEntity extends BaseRequestEntity {
    public String nightclubtype;//夜店类型
    public String roomid;//房间编号
}
