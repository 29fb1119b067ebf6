/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share and third-party sign-in SDK). The
 * sign-in service is not rebuilt: the sign-in calls report a cancel to the listener, unless a test
 * has set the data to answer with (setAuthResult, setFriendResult). Like the SDK, each call reports
 * later on the main thread, not from within the call, and closes Config.dialog before it reports.
 * isInstall checks whether the platform's app is installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final int ACTION_GET_FRIENDS = 3;

    private static UMShareAPI instance;
    private static Map<String, String> authData;
    private static Map<String, Object> friendData;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * For tests: the data later authorization and profile calls complete with; null (the default)
     * makes them report a cancel.
     */
    public static void setAuthResult(Map<String, String> data) {
        authData = data;
    }

    /**
     * For tests: the data later getFriend calls complete with; null (the default) makes them
     * report a cancel.
     */
    public static void setFriendResult(Map<String, Object> data) {
        friendData = data;
    }

    /**
     * True when the platform's client app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            case QQ:
                packageName = "com.tencent.mobileqq";
                break;
            default:
                packageName = "com.sina.weibo";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportAuth(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportAuth(platform, ACTION_GET_PROFILE, listener);
    }

    public void getFriend(Activity activity, final SHARE_MEDIA platform, final UMFriendListener listener) {
        final Map<String, Object> data = friendData;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_FRIENDS, data);
                } else {
                    listener.onCancel(platform, ACTION_GET_FRIENDS);
                }
            }
        });
    }

    /**
     * No share or sign-in screen of another app is ever opened, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Closes the loading dialog the app handed over in Config.dialog, as the SDK does when a call
     * ends.
     */
    static void closeDialog() {
        if (Config.dialog != null) {
            Config.dialog.dismiss();
        }
    }

    private static void reportAuth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = authData;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }
}
