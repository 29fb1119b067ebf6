package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import b.a.g;
import b.a.h;

import java.lang.ref.WeakReference;

/**
 * 提供{@link BusinessInActivity}所用到的定位权限需求
 */
final class BusinessInLocationPermissions {

    private static final int locationRequestCode = 0;
    private static final int positionRequestCode = 1;

    private static final String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
    };

    private static final String[] positionPermissions = {
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private BusinessInLocationPermissions() {
    }

    /**
     * 请求定位所需的权限
     */
    static void requestLocation(BusinessInActivity activity) {
        if (h.a((Context) activity, locationPermissions)) {
            activity.location();
        } else if (h.a(activity, locationPermissions)) {
            activity.onRationaleForLocation(new LocationRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode);
        }
    }

    /**
     * 请求跳转位置所需的权限
     */
    static void requestPosition(BusinessInActivity activity) {
        if (h.a((Context) activity, positionPermissions)) {
            activity.toPosition();
        } else if (h.a(activity, positionPermissions)) {
            activity.onRationaleForLocation(new PositionRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, positionPermissions, positionRequestCode);
        }
    }

    static void handleRequestResult(BusinessInActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case locationRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, locationPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.location();
                } else {
                    if (!h.a(activity, locationPermissions)) {
                        activity.onNeverAskForLocation();
                    }
                }
                break;
            case positionRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, positionPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.toPosition();
                } else {
                    if (!h.a(activity, positionPermissions)) {
                        activity.onNeverAskForLocation();
                    }
                }
                break;

        }
    }

    private static final class LocationRetryRequest implements g {

        private final WeakReference<BusinessInActivity> activityRef;

        private LocationRetryRequest(BusinessInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            BusinessInActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }

    private static final class PositionRetryRequest implements g {

        private final WeakReference<BusinessInActivity> activityRef;

        private PositionRetryRequest(BusinessInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            BusinessInActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, positionPermissions, positionRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }
}
