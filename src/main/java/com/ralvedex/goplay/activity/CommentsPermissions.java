package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import b.a.g;
import b.a.h;

import java.lang.ref.WeakReference;

/**
 * 提供{@link CommentsActivity}所用到的权限需求
 */
final class CommentsPermissions {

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
        if (h.a((Context) activity, loginPermissions)) {
            activity.toLogin();
        } else if (h.a(activity, loginPermissions)) {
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
                if (h.a(activity) < 23 && !h.a((Context) activity, loginPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.toLogin();
                } else {
                    if (!h.a(activity, loginPermissions)) {
                        activity.onNeverAskForReadPhoneState();
                    }
                }
                break;
        }
    }

    private static final class ReadPhoneLoginRetryRequest implements g {

        private final WeakReference<CommentsActivity> activityRef;

        private ReadPhoneLoginRetryRequest(CommentsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            CommentsActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }
}
