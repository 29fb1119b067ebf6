/*
 * Sends a phone-plus-code login request that the caller builds. It uses the sender chosen by the
 * inherited pageType, and this helper receives the answer as the callback.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.QuickLoginRequestEntity;
import com.ralvedex.goplay.bean.response.QuickLoginResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 手机号+动态码快捷登录
 */
public class QuickLoginHelper extends BaseHelper {

    public QuickLoginHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void quickLogin(QuickLoginRequestEntity entity) {
        // This runs before the login request is queued, so the cancel does not touch the login
        // itself.
        RequestSender.cancelAll(activity);
        RequestSender.getInstance(pageType).request(activity, "http://api.nightlife.example/api5/Home/Member/quicklogin", entity, QuickLoginResponseEntity.class, this);
    }
}
