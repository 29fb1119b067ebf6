/*
 * Request body for a reservation that names the club, its type and the room, plus a goods name and
 * price, and a longitude and a latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class ReserveRequestEntity extends BaseRequestEntity {
    public String nightclubid;//馆编号
    public String nightclubtype;//夜店类型
    public String roomid;//当前选择房间编号
    public String goodsname;
    public String goodsprice;
    public String longitude;
    public String latitude;
}
