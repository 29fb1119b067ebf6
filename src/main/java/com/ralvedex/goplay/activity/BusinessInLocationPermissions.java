/*
 * Gates BusinessInActivity's location and position actions on the fine-location permission.
 * requestLocation and requestPosition run the activity's action at once when the permission is
 * held. Otherwise they either pass the activity a retry request for its rationale UI or ask the
 * system directly. The system's answer must come back through handleRequestResult from the
 * activity's permission-result callback, where the request code decides which action runs on a
 * grant or whether the activity is told the user chose never to ask again. The retry requests hold
 * the activity weakly and re-issue the same system request when proceed is called.
 */
package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 提供{@link BusinessInActivity}所用到的定位权限需求
 */
final class BusinessInLocationPermissions {

    /**
     * Codes 0 and 1 tell the two flows apart in handleRequestResult; both ask for the same
     * permission, so the code alone records whether location() or toPosition() should follow a
     * grant.
     */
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
        // Three outcomes, checked in order: if the permission is already granted, location() runs
        // synchronously; if an earlier denial still allows a rationale, control goes to the
        // activity's rationale UI; otherwise the system dialog opens and the result arrives later.
        if (PermissionUtils.hasSelfPermissions((Context) activity, locationPermissions)) {
            activity.location();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
            activity.onRationaleForLocation(new LocationRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode);
        }
    }

    /**
     * 请求跳转位置所需的权限
     */
    static void requestPosition(BusinessInActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, positionPermissions)) {
            activity.toPosition();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, positionPermissions)) {
            activity.onRationaleForLocation(new PositionRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, positionPermissions, positionRequestCode);
        }
    }

    /**
     * Any request code other than 0 or 1 matches no case and is ignored.
     */
    static void handleRequestResult(BusinessInActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case locationRequestCode:
                // For a target SDK below 23, grantResults are not relied on: the real permission
                // state is re-read, and the method returns silently if the permission is still
                // missing.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, locationPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.location();
                } else {
                    // Only a denial that no longer allows a rationale, the never-ask-again case,
                    // is reported; a plain denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
                        activity.onNeverAskForLocation();
                    }
                }
                break;
            case positionRequestCode:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, positionPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.toPosition();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, positionPermissions)) {
                        // Both flows share the same never-ask handler on the activity.
                        activity.onNeverAskForLocation();
                    }
                }
                break;

        }
    }

    /**
     * Lets the rationale UI resume the flow: proceed() asks the system again under code 0, so the
     * answer lands in the location case. The weak reference means a collected activity turns
     * proceed into a no-op, and cancel does nothing.
     */
    private static final class LocationRetryRequest implements PermissionRequest {

        private final WeakReference<BusinessInActivity> activityRef;

        private LocationRetryRequest(BusinessInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BusinessInActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Same as LocationRetryRequest, but it re-requests under code 1, so a grant leads to
     * toPosition().
     */
    private static final class PositionRetryRequest implements PermissionRequest {

        private final WeakReference<BusinessInActivity> activityRef;

        private PositionRetryRequest(BusinessInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BusinessInActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, positionPermissions, positionRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
