package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.network.TaskCallback;

/**
 * 商家房台帮助类. The KTV screen creates it with its callback; the rooms themselves arrive with
 * the club detail (per day and time slot).
 */
public class RoomHelper extends BaseHelper {

    public RoomHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }
}
