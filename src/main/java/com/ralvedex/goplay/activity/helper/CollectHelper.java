/*
 * Sends a request that sets or clears a nightclub's collected flag. One request entity is reused
 * across calls, and results reach the listener through BaseHelper's default callbacks.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.CollectNightclubRequestEntity;
import com.ralvedex.goplay.bean.response.CollectNightclubResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

public class CollectHelper extends BaseHelper {

    private CollectNightclubRequestEntity request;

    public CollectHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void collect(String nightclubid, boolean isCollect) {
        if(request == null) request = new CollectNightclubRequestEntity();
        // The flag is sent as "1" when isCollect is true and as "2" otherwise.
        request.iscollection = isCollect ? "1" : "2";
        request.nightclubid = nightclubid;
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Comment/collection", request, CollectNightclubResponseEntity.class, this);
    }

}
