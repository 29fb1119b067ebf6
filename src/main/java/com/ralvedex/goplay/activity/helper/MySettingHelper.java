/*
 * Reads and changes the push-notification switch. queryPushSetting sends an empty settings request
 * with the GET sender. savePushSetting sends the new value with the sender chosen by the inherited
 * pageType. Both calls deliver the answer to this helper as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.MySettingRequestEntity;
import com.ralvedex.goplay.bean.request.UploadMySettingRequestEntity;
import com.ralvedex.goplay.bean.response.MySettingResponseEntity;
import com.ralvedex.goplay.bean.response.UploadMySettingResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 推送开关的查询与修改
 */
public class MySettingHelper extends BaseHelper {

    public MySettingHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void queryPushSetting() {
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Member/memberset", new MySettingRequestEntity(), MySettingResponseEntity.class, this);
    }

    public void savePushSetting(boolean push) {
        UploadMySettingRequestEntity entity = new UploadMySettingRequestEntity();
        // The flag is sent as "1" for on and "0" for off.
        entity.ispush = push ? "1" : "0";
        RequestSender.getInstance(pageType).request(activity, "http://mapi.example/api5/Home/Member/membersetedit", entity, UploadMySettingResponseEntity.class, this);
    }
}
