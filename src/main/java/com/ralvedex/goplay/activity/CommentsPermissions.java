/*
 * Gates CommentsActivity's login on the phone-state permission. requestLogin runs toLogin()
 * directly when the permission is held; otherwise it shows the activity's rationale with a retry
 * request or asks the system under code 8. handlePermissionResult, fed from the activity's result
 * callback, runs toLogin() on a grant or reports a never-ask-again denial.
 */
package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 提供{@link CommentsActivity}所用到的权限需求
 */
final class CommentsPermissions {

    /**
     * Code 8 differs from the codes used by the other permission helpers in this package.
     */
    private static final int loginRequestCode = 8;

    private static final String[] loginPermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private CommentsPermissions() {
    }

    /**
     * 请求登录所需的权限
     */
    static void requestLogin(CommentsActivity activity) {
        // A granted permission leads straight to toLogin(); a denial that still allows a rationale
        // goes to the activity's rationale UI; otherwise the system dialog opens.
        if (PermissionUtils.hasSelfPermissions((Context) activity, loginPermissions)) {
            activity.toLogin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, loginPermissions)) {
            activity.onRationaleForReadPhoneState(new ReadPhoneLoginRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
        }
    }

    /**
     * 处理运行时权限申请结果
     */
    static void handlePermissionResult(CommentsActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case loginRequestCode:
                // Below target SDK 23, the actual permission state is checked instead of
                // grantResults; if it is missing, the method returns silently.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, loginPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.toLogin();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, loginPermissions)) {
                        // Reached only when the denial also forbids any further rationale, the
                        // never-ask-again case.
                        activity.onNeverAskForReadPhoneState();
                    }
                }
                break;
        }
    }

    /**
     * proceed() repeats the system request under code 8, so its answer returns to the login case.
     * The activity is held weakly, so a collected activity makes proceed do nothing, and cancel
     * does nothing.
     */
    private static final class ReadPhoneLoginRetryRequest implements PermissionRequest {

        private final WeakReference<CommentsActivity> activityRef;

        private ReadPhoneLoginRetryRequest(CommentsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CommentsActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
