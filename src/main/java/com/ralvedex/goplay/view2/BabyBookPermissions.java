/*
 * Gates BabyBookActivity's POI search behind fine-location permission. checkLocationPermission
 * runs the search when the permission is held, passes a retry to needLocationPermission when the
 * system asks for a rationale, and otherwise requests it under code 12. onRequestPermissionsResult
 * must receive the activity's permission result; it starts the search on a grant or calls
 * neverAskForPermissionLocation on a permanent denial.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class BabyBookPermissions {
    private BabyBookPermissions() {}

    private static final int LOCATION_REQUEST_CODE = 12;
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The three branches are tried in order; the rationale branch is reached only when the
     * permission is missing and the user has already denied it once.
     */
    static void checkLocationPermission(BabyBookActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.poiSearch();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.needLocationPermission(new BabyBookLocationRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Weak reference to the activity, so this retry cannot keep a destroyed activity in memory.
     */
    private static final class BabyBookLocationRetry implements PermissionRequest {
        private final WeakReference<BabyBookActivity> activityWeakReference;

        private BabyBookLocationRetry(BabyBookActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BabyBookActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            // Issued under the same code 12, so the answer is handled by the LOCATION case below.
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    static void onRequestPermissionsResult(BabyBookActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // Below API 23 the permission is granted at install; when it is still missing
                // there, the result is dropped without calling the activity.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
                    return;
                }
                // An all-granted array, for example {0}, starts the search. {-1} leads to the
                // rationale test below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.poiSearch();
                } else {
                    // A false rationale flag after a denial means never-ask was chosen; an
                    // ordinary denial stays silent.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS))
                        target.neverAskForPermissionLocation();
                }
                break;
            default:
                break;
        }
    }
}
