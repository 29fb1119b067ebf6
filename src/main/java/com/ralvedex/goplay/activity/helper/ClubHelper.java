/*
 * Helper for a club page's two actions: collecting or uncollecting the club, and reporting a
 * share. Each call builds a fresh request and sends it with the helper's pageType sender. Replies
 * come back through the base class callbacks, typed as a collection response or a share response;
 * init prepares nothing.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.request.CollectNightclubRequestEntity;
import com.ralvedex.goplay.bean.request.ShareRequestEntity;
import com.ralvedex.goplay.bean.response.CollectNightclubResponseEntity;
import com.ralvedex.goplay.bean.response.ShareResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 商家:收藏/取消收藏,分享后领取红包
 */
public class ClubHelper extends BaseHelper {

    public ClubHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    /**
     * iscollection "2" collects the club, "1" removes it from the favorites.
     */
    public void collect(String nightclubid, String iscollection) {
        CollectNightclubRequestEntity request = new CollectNightclubRequestEntity();
        request.nightclubid = nightclubid;
        request.iscollection = iscollection;
        RequestSender.getInstance(pageType).request(activity, "http://api.example/api5/Home/Comment/collection", request, CollectNightclubResponseEntity.class, this);
    }

    /**
     * Reports a finished share of the club; the reply tells the red packet it earned.
     */
    public void share(String nightclubid, String sharemode) {
        ShareRequestEntity request = new ShareRequestEntity();
        request.nightclubid = nightclubid;
        request.sharemode = sharemode;
        // Without a location, the coordinates go out as empty strings and the share is still
        // reported.
        BDLocation location = App.getBdLocation();
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        // Sent with pageType like collect, not with the GET sender the list helpers use.
        RequestSender.getInstance(pageType).request(activity, "http://api.example/api5/Home/Comment/share", request, ShareResponseEntity.class, this);
    }
}
