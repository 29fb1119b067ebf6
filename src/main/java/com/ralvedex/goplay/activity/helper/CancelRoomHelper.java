/*
 * Releases a reserved room by sending the given request; the reply reaches the listener through
 * the base class callbacks.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.CancelRoomRequestEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 取消预留的房台(离开酒水超市时)
 */
public class CancelRoomHelper extends BaseHelper {

    public CancelRoomHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void cancelRoom(CancelRoomRequestEntity entity) {
        // Pending requests of this activity are dropped first; the cancel request is sent
        // afterwards, so it is not among them.
        RequestSender.cancelAll(activity);
        RequestSender.getInstance(pageType).request(activity, "http://mapi.example/api5/Home/Rooms/cancel", entity, BaseResponseEntity.class, this);
    }
}
