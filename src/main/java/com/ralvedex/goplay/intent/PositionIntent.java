/*
 * Launches PositionActivity for a result, and reads coordinates from the "lat" and "lng" extras of
 * the receiving activity's own intent, where -1.0 stands for a missing extra.
 */
package com.ralvedex.goplay.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.ralvedex.goplay.activity.PositionActivity;

@SuppressLint("ParcelCreator")
public class PositionIntent extends Intent {

    public void openForResult(Activity activity,int requestCode) {
        setClass(activity, PositionActivity.class);
        // The caller gets requestCode back in onActivityResult when the position screen finishes.
        activity.startActivityForResult(this,requestCode);
    }

    /**
     * Returns false when lat is -1.0, the value the getters return for a missing extra, or when
     * lat is Double.MIN_VALUE.
     */
    public boolean isValidLocation(double lat, double lng) {
        return (lat == -1.0D || lat == Double.MIN_VALUE) ? false : true;
    }

    public double getLatitude(Activity activity) {
        return activity.getIntent().getDoubleExtra("lat", -1.0);
    }

    public double getLongitude(Activity activity) {
        return activity.getIntent().getDoubleExtra("lng", -1.0);
    }

}
