/*
 * Loads one nightclub's rooms ten at a time, optionally filtered by room type, and keeps a page
 * counter in step with the replies. loadRooms asks for page 1 on a refresh or for the page after
 * the last one loaded. onEntitySuccess then resets or advances the counter before the base helper
 * handles the reply.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.RoomsRequestEntity;
import com.ralvedex.goplay.bean.response.RoomsResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 房台列表(分页),可按房台类型过滤
 */
public class RoomListHelper extends BaseHelper {

    private RoomsRequestEntity request;
    /**
     * Last page that brought rooms; it moves only on a successful reply.
     */
    private int page = 1;
    private boolean refresh;

    public RoomListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    /**
     * An empty type id lists rooms of every type.
     */
    public void loadRooms(String nightclubid, String typeid, boolean refresh) {
        this.refresh = refresh;
        if (request == null)
            request = new RoomsRequestEntity();
        request.nightclubid = nightclubid;
        request.type = typeid;
        // Example: with page at 3, a load-more asks for "4", and page stays 3 until a non-empty
        // reply arrives.
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Rooms/room", request, RoomsResponseEntity.class, this);
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            RoomsResponseEntity response = (RoomsResponseEntity) entity;
            if (refresh) {
                page = 1;
            } else if (response.getRoomlist() != null && !response.getRoomlist().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
