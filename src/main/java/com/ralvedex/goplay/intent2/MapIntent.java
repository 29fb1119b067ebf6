/*
 * Sends a club name and coordinates to the map screen. setLocation takes doubles, while
 * setLocationText parses strings, and both write the same "latitude" and "longitude" extras.
 * launch checks the coordinates stored on this intent and shows a toast instead of starting the
 * map when they look unset.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.MapActivity;

public class MapIntent extends BaseIntent {

    public MapIntent setLocation(String clubName, double latitude, double longitude) {
        putExtra("name", clubName);
        putExtra("latitude", latitude);
        putExtra("longitude", longitude);
        return this;
    }

    public MapIntent setLocationText(String clubName, String latitude, String longitude) {
        putExtra("name", clubName);
        double latitudeDouble;
        // An empty latitude or longitude becomes 0, which launch then rejects. Non-numeric text
        // makes Double.parseDouble throw NumberFormatException before any coordinate is stored.
        if (EmptyUtils.isEmptyString(latitude)) {
            latitudeDouble = 0;
        } else {
            latitudeDouble = Double.parseDouble(latitude);
        }
        double longitudeDouble;
        if (EmptyUtils.isEmptyString(longitude)) {
            longitudeDouble = 0;
        } else {
            longitudeDouble = Double.parseDouble(longitude);
        }
        putExtra("latitude", latitudeDouble);
        putExtra("longitude", longitudeDouble);
        return this;
    }

    public String getName(Activity activity) {
        return activity.getIntent().getStringExtra("name");
    }

    public double getLatitude(Activity activity) {
        return activity.getIntent().getDoubleExtra("latitude", 0);
    }

    public double getLongitude(Activity activity) {
        return activity.getIntent().getDoubleExtra("longitude", 0);
    }

    public void launch(Context context) {
        setClass(context, MapActivity.class);
        // Reads from this intent itself, so a setter must have run first; without one, both values
        // default to 0.
        double latitude = getDoubleExtra("latitude", 0);
        double longitude = getDoubleExtra("longitude", 0);
        // Either coordinate being exactly 0 blocks the launch. For example,
        // setLocationText("club", "", "113.3") stores latitude 0, shows the toast and opens
        // nothing. setClass above has already run even in that case.
        if (longitude == 0 || longitude == Double.MIN_VALUE || latitude == 0 || latitude == Double.MIN_VALUE) {
            ToastUtils.showLongToast("无效的经纬度");
        } else {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(this);
        }
    }

}
