/*
 * Asks the server whether a newer app version exists: checkUpdate sends the caller's version
 * number with the device model, and the reply reaches the listener as an UpdateResponseEntity
 * through the base class.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.os.Build;

import com.ralvedex.goplay.bean.request.UpdateRequestEntity;
import com.ralvedex.goplay.bean.response.UpdateResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 检查新版本
 */
public class CheckUpdateHelper extends BaseHelper {

    public CheckUpdateHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void checkUpdate(String vernum) {
        UpdateRequestEntity entity = new UpdateRequestEntity();
        entity.vernum = vernum;
        // Build.MODEL is the end-user-visible device model name reported by Android.
        entity.mobtype = Build.MODEL;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Member/androidvar", entity, UpdateResponseEntity.class, this);
    }
}
