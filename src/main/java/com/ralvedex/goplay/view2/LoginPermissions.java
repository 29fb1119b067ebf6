/*
 * Requests phone-state permission for LoginActivity before it calls initJpushId. When the
 * permission is held the call happens at once. When a rationale is due, a weakly held retry goes
 * to onRationalForReadPhoneState. Otherwise the system is asked under code 18, and
 * onRequestPermissionsResult runs initJpushId on a grant or onNeverAskForReadPhoneState on a
 * permanent denial.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class LoginPermissions {
    private LoginPermissions() {}

    private static final int PHONE_STATE_REQUEST_CODE = 18;
    private static final String[] PHONE_STATE_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE};

    /**
     * The rationale branch is reached only when the permission is missing and the system signals
     * an earlier denial.
     */
    static void checkPhoneStatePermission(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.initJpushId();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onRationalForReadPhoneState(new LoginPhoneStateRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Retry that repeats the phone-state request; the weak reference lets the activity be
     * collected while the retry is still held.
     */
    private static final class LoginPhoneStateRetry implements PermissionRequest {
        private final WeakReference<LoginActivity> activityWeakReference;

        private LoginPhoneStateRetry(LoginActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            // Same code 18 as the direct request, so both paths end in the same result case.
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PHONE_STATE_REQUEST_CODE:
                // Below API 23 the permission comes from the install; if it is still absent, the
                // result is ignored.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
                    return;
                }
                // A single-entry array {0} runs initJpushId. {-1} goes on to the never-ask check.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initJpushId();
                } else {
                    // The never-ask callback fires only when the user has also disabled future
                    // prompts.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS))
                        target.onNeverAskForReadPhoneState();
                }
                break;
            default:
                break;
        }
    }
}
