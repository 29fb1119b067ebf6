/*
 * Fetches the details of one gift order. requestBestowInfo fills a request object that is created
 * on first use and then reused, and the reply reaches the listener through the base class
 * callbacks; init has nothing to prepare.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.GivingOrderDetailsRequestEntity;
import com.ralvedex.goplay.bean.response.GivingOrderDetailsResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 赠单详情
 */
public class BestowInfoHelper extends BaseHelper {

    private GivingOrderDetailsRequestEntity request;

    public BestowInfoHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestBestowInfo(String bestowid, String nightclubtype) {
        // Because the object is reused, each call overwrites both fields set by the previous call.
        if (request == null)
            request = new GivingOrderDetailsRequestEntity();
        request.bestowid = bestowid;
        request.nightclubtype = nightclubtype;
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.shop.example/api5/Home/Order/mybestowinfo", request, GivingOrderDetailsResponseEntity.class, this);
    }
}
