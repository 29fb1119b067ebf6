/*
 * Requests a room's details at a venue, looked up by room id or seat id. Both public methods go
 * through the private request method, which fills one reused entity and sends a GET. The two
 * methods differ only in the endpoint host they target.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.RoomInfoRequestEntity;
import com.ralvedex.goplay.bean.response.RoomInfoResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 房台详情,按房台id或座位id查询
 */
public class RoomInfoHelper extends BaseHelper {

    private RoomInfoRequestEntity request;

    public RoomInfoHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    /**
     * 酒吧房台界面(房台列表/座位图)
     */
    public void loadRoomInfo(String nightclubid, String roomid, String seatid) {
        request("http://mapi.example/api5/Home/Rooms/roominfo", nightclubid, roomid, seatid);
    }

    /**
     * 特价房台界面
     */
    public void requestRoomInfo(String nightclubid, String roomid, String seatid) {
        request("http://mapi.nightlife.example/api5/Home/Rooms/roominfo", nightclubid, roomid, seatid);
    }

    /**
     * All three ids are written on every call, null ones included, so nothing from an earlier
     * lookup is kept.
     */
    private void request(String url, String nightclubid, String roomid, String seatid) {
        if (request == null)
            request = new RoomInfoRequestEntity();
        request.nightclubid = nightclubid;
        request.roomid = roomid;
        request.getseat_id = seatid;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, url, request, RoomInfoResponseEntity.class, this);
    }
}
