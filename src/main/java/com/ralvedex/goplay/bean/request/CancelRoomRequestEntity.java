/*
 * Request body for cancelling a ticket, naming the order, the club type and the room.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 取消门票
 */
public class CancelRoomRequestEntity extends BaseRequestEntity {
    public String orderid;
    public String nightclubtype;
    public String roomid;
}
