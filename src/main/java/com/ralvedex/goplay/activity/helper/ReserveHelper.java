/*
 * Fills a reservation entity with the member id and current coordinates held by App, then sends
 * it. Results reach the listener through BaseHelper's default callbacks.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.request.ReserveRequestEntity;
import com.ralvedex.goplay.bean.response.ReserveResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

public class ReserveHelper extends BaseHelper {

    public ReserveHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void reserve(ReserveRequestEntity entity) {
        // Overwrites any member id the caller already set on the entity.
        entity.memberid = App.getMemberId();

        // When App has no location, both coordinates are sent as empty strings.
        if(App.getBdLocation() != null) {
            entity.latitude = "" + App.getBdLocation().getLatitude();
            entity.longitude = "" + App.getBdLocation().getLongitude();
        } else {
            entity.latitude = "";
            entity.longitude = "";
        }

        RequestSender.cancelAll(activity);
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Temp/reserve", entity, ReserveResponseEntity.class, this);
    }
}
