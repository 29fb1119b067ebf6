package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import b.a.b_2;
import b.a.g;
import b.a.h;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;

import java.lang.ref.WeakReference;

/**
 * 提供{@link ClubDetailsWebViewActivity}所用到的权限需求
 */
final class ClubDetailsPermissions {

    private static final int shareRequestCode = 2;
    private static final int bookRequestCode = 3;
    private static final int favoriteRequestCode = 4;
    private static final int barMapRequestCode = 5;
    private static b_2 barMapCallback;
    private static final int loginRequestCode = 6;
    private static final int preferentialRequestCode = 7;
    private static b_2 preferentialCallback;

    private static final String[] sharePermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private static final String[] bookPermissions = {
            "android.permission.READ_PHONE_STATE"
    };

    private static final String[] favoritePermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private static final String[] barMapPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
    };

    private static final String[] loginPermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private static final String[] preferentialPermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private ClubDetailsPermissions() {
    }

    /**
     * 请求分享所需的权限
     */
    static void requestShare(ClubDetailsWebViewActivity activity) {
        if (h.a((Context) activity, sharePermissions)) {
            activity.share();
        } else if (h.a(activity, sharePermissions)) {
            activity.showRationaleForReadPhoneState(new ShareRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, sharePermissions, shareRequestCode);
        }
    }

    /**
     * 请求订酒所需的权限
     */
    static void requestBook(ClubDetailsWebViewActivity activity) {
        if (h.a((Context) activity, bookPermissions)) {
            activity.bookDrink();
        } else if (h.a(activity, bookPermissions)) {
            activity.showRationaleForReadPhoneState(new BookRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, bookPermissions, bookRequestCode);
        }
    }

    /**
     * 请求收藏所需的权限
     */
    static void requestFavorite(ClubDetailsWebViewActivity activity) {
        if (h.a((Context) activity, favoritePermissions)) {
            activity.favorite();
        } else if (h.a(activity, favoritePermissions)) {
            activity.showRationaleForReadPhoneState(new FavoriteRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, favoritePermissions, favoriteRequestCode);
        }
    }

    /**
     * 请求地图所需的权限(定位)
     */
    static void requestBarMap(ClubDetailsWebViewActivity activity, NightclubInfo nightclubInfo) {
        if (h.a((Context) activity, barMapPermissions)) {
            activity.toBarMap(nightclubInfo);
        } else {
            barMapCallback = new BarMapCallback(activity, nightclubInfo);
            if (h.a(activity, barMapPermissions)) {
                activity.showLocationRationale(barMapCallback);
            } else {
                ActivityCompat.requestPermissions(activity, barMapPermissions, barMapRequestCode);
            }
        }
    }

    /**
     * 请求登录所需的权限
     */
    static void requestLogin(ClubDetailsWebViewActivity activity) {
        if (h.a((Context) activity, loginPermissions)) {
            activity.toLogin();
        } else if (h.a(activity, loginPermissions)) {
            activity.showRationaleForReadPhoneState(new LoginRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
        }
    }

    /**
     * 请求优惠并支付页面所需的权限
     */
    static void requestPreferentialToPay(ClubDetailsWebViewActivity activity, PreferentialToPayIntent intent) {
        if (h.a((Context) activity, preferentialPermissions)) {
            activity.toPreferentialToPay(intent);
        } else {
            preferentialCallback = new PreferentialPayCallback(activity, intent);
            if (h.a(activity, preferentialPermissions)) {
                activity.showRationaleForReadPhoneState(preferentialCallback);
            } else {
                ActivityCompat.requestPermissions(activity, preferentialPermissions, preferentialRequestCode);
            }
        }
    }


    /**
     * 处理运行时权限申请结果
     */
    static void handlePermissionResult(ClubDetailsWebViewActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case shareRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, sharePermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.share();
                } else {
                    if (!h.a(activity, sharePermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case bookRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, bookPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.bookDrink();
                } else {
                    if (!h.a(activity, bookPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case favoriteRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, favoritePermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.favorite();
                } else {
                    if (!h.a(activity, favoritePermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case barMapRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, barMapPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    if (barMapCallback != null) {
                        barMapCallback.c();
                    }
                } else {
                    if (!h.a(activity, barMapPermissions)) {
                        activity.onNeverAskAgainForAccessFindLocation();
                    }
                }
                barMapCallback = null;
                break;
            case loginRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, loginPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    activity.toLogin();
                } else {
                    if (!h.a(activity, loginPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case preferentialRequestCode:
                if (h.a(activity) < 23 && !h.a((Context) activity, preferentialPermissions)) {
                    return;
                }
                if (h.a(grantResults)) {
                    if (preferentialCallback != null) {
                        preferentialCallback.c();
                    }
                } else {
                    if (!h.a(activity, preferentialPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                preferentialCallback = null;
                break;
        }
    }

    private static final class ShareRetryRequest implements g {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private ShareRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, sharePermissions, shareRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }

    private static final class BookRetryRequest implements g {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private BookRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, bookPermissions, bookRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }

    private static final class FavoriteRetryRequest implements g {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private FavoriteRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, favoritePermissions, favoriteRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }

    private static final class BarMapCallback implements b_2 {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;
        private final NightclubInfo nightclubInfo;

        private BarMapCallback(ClubDetailsWebViewActivity activity, NightclubInfo nightclubInfo) {
            activityRef = new WeakReference<>(activity);
            this.nightclubInfo = nightclubInfo;
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, barMapPermissions, barMapRequestCode);
            }
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.toBarMap(nightclubInfo);
            }
        }
    }

    private static final class LoginRetryRequest implements g {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private LoginRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
            }
        }

        @Override
        public void b() {
        }
    }

    private static final class PreferentialPayCallback implements b_2 {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;
        private final PreferentialToPayIntent intent;

        private PreferentialPayCallback(ClubDetailsWebViewActivity activity, PreferentialToPayIntent intent) {
            activityRef = new WeakReference<>(activity);
            this.intent = intent;
        }

        @Override
        public void a() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, preferentialPermissions, preferentialRequestCode);
            }
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.toPreferentialToPay(intent);
            }
        }
    }
}
