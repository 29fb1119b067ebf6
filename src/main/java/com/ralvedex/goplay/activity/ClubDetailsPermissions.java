/*
 * Gates ClubDetailsWebViewActivity's share, drink booking, favorite, login, bar map and
 * preferential-payment actions on runtime permissions. Each request method runs its action
 * directly when the permission is held; otherwise it hands a retry or callback object to the
 * activity's rationale UI, or asks the system under that action's request code.
 * handlePermissionResult must be called with the system's answer, and the code picks which action
 * runs on a grant. The bar map and payment flows carry arguments, so they park a GrantableRequest
 * in a static field between request and result, and the result handler clears it afterward.
 */
package com.ralvedex.goplay.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;

import java.lang.ref.WeakReference;

/**
 * 提供{@link ClubDetailsWebViewActivity}所用到的权限需求
 */
final class ClubDetailsPermissions {

    /**
     * Codes 2 to 7 are distinct per action; since five actions ask for the same phone-state
     * permission, the code alone decides which action follows a grant.
     */
    private static final int shareRequestCode = 2;
    private static final int bookRequestCode = 3;
    private static final int favoriteRequestCode = 4;
    private static final int barMapRequestCode = 5;
    /**
     * Holds the pending bar map call, with its NightclubInfo, across the asynchronous system
     * prompt. It is set only when the permission is missing and is read and cleared in the
     * barMapRequestCode case. Because it is static, a second request made before the answer
     * replaces the first one.
     */
    private static GrantableRequest barMapCallback;
    private static final int loginRequestCode = 6;
    private static final int preferentialRequestCode = 7;
    /**
     * Plays the same role as barMapCallback for the payment flow, carrying the
     * PreferentialToPayIntent instead.
     */
    private static GrantableRequest preferentialCallback;

    private static final String[] sharePermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    private static final String[] bookPermissions = {
            "android.permission.READ_PHONE_STATE"
    };

    private static final String[] favoritePermissions = {
            "android.permission.READ_PHONE_STATE",
    };

    /**
     * The bar map is the only flow here that needs location; every other flow needs phone state.
     */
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
        // If the permission is granted, share() runs at once. If an earlier denial still allows a
        // rationale, the activity's phone-state rationale gets a retry object. Otherwise the
        // system dialog opens, and share() waits for handlePermissionResult.
        if (PermissionUtils.hasSelfPermissions((Context) activity, sharePermissions)) {
            activity.share();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, sharePermissions)) {
            activity.showRationaleForReadPhoneState(new ShareRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, sharePermissions, shareRequestCode);
        }
    }

    /**
     * 请求订酒所需的权限
     */
    static void requestBook(ClubDetailsWebViewActivity activity) {
        // Same three-way decision as requestShare, with bookDrink() as the action and code 3.
        if (PermissionUtils.hasSelfPermissions((Context) activity, bookPermissions)) {
            activity.bookDrink();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, bookPermissions)) {
            activity.showRationaleForReadPhoneState(new BookRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, bookPermissions, bookRequestCode);
        }
    }

    /**
     * 请求收藏所需的权限
     */
    static void requestFavorite(ClubDetailsWebViewActivity activity) {
        // Same three-way decision as requestShare, with favorite() under code 4.
        if (PermissionUtils.hasSelfPermissions((Context) activity, favoritePermissions)) {
            activity.favorite();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, favoritePermissions)) {
            activity.showRationaleForReadPhoneState(new FavoriteRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, favoritePermissions, favoriteRequestCode);
        }
    }

    /**
     * 请求地图所需的权限(定位)
     */
    static void requestBarMap(ClubDetailsWebViewActivity activity, NightclubInfo nightclubInfo) {
        // When the permission is already granted, nightclubInfo goes straight to toBarMap and no
        // callback is stored.
        if (PermissionUtils.hasSelfPermissions((Context) activity, barMapPermissions)) {
            activity.toBarMap(nightclubInfo);
        } else {
            // The callback is stored before branching, so both the rationale path and the direct
            // system request leave it in place for the result handler. This flow uses the
            // activity's location rationale rather than the phone-state one.
            barMapCallback = new BarMapCallback(activity, nightclubInfo);
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, barMapPermissions)) {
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
        // Same three-way decision as requestShare, with toLogin() under code 6.
        if (PermissionUtils.hasSelfPermissions((Context) activity, loginPermissions)) {
            activity.toLogin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, loginPermissions)) {
            activity.showRationaleForReadPhoneState(new LoginRetryRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
        }
    }

    /**
     * 请求优惠并支付页面所需的权限
     */
    static void requestPreferentialToPay(ClubDetailsWebViewActivity activity, PreferentialToPayIntent intent) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, preferentialPermissions)) {
            activity.toPreferentialToPay(intent);
        } else {
            // Stored before branching, as in requestBarMap, so a grant in the result handler can
            // replay toPreferentialToPay with the same intent.
            preferentialCallback = new PreferentialPayCallback(activity, intent);
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, preferentialPermissions)) {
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
        // Codes outside 2 to 7 match no case and have no effect.
        switch (requestCode) {
            case shareRequestCode:
                // Below target SDK 23, the real permission state is re-read instead of trusting
                // grantResults, and a missing permission returns silently; every case here follows
                // this pattern.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, sharePermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.share();
                } else {
                    // Only a denial that no longer allows a rationale (never ask again) reaches
                    // showNeverAskForCamera; ordinary denials are silent.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, sharePermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case bookRequestCode:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, bookPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.bookDrink();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, bookPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case favoriteRequestCode:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, favoritePermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.favorite();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, favoritePermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case barMapRequestCode:
                // A return here skips the clearing below, so barMapCallback stays set.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, barMapPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives with no stored callback, for
                    // example after the field has already been cleared.
                    if (barMapCallback != null) {
                        barMapCallback.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, barMapPermissions)) {
                        // Location denials use their own never-ask handler rather than
                        // showNeverAskForCamera.
                        activity.onNeverAskAgainForAccessFindLocation();
                    }
                }
                // Cleared after both grant and denial, so a later result cannot replay an old
                // NightclubInfo.
                barMapCallback = null;
                break;
            case loginRequestCode:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, loginPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.toLogin();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, loginPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                break;
            case preferentialRequestCode:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions((Context) activity, preferentialPermissions)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // A grant replays the stored payment call with its saved intent, if one is
                    // present.
                    if (preferentialCallback != null) {
                        preferentialCallback.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, preferentialPermissions)) {
                        activity.showNeverAskForCamera();
                    }
                }
                // Cleared after both outcomes, as with barMapCallback.
                preferentialCallback = null;
                break;
        }
    }

    /**
     * Retry for sharing: proceed() re-asks under code 2 only while the weakly held activity is
     * still reachable; cancel is a no-op.
     */
    private static final class ShareRetryRequest implements PermissionRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private ShareRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, sharePermissions, shareRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Works like ShareRetryRequest, under code 3.
     */
    private static final class BookRetryRequest implements PermissionRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private BookRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, bookPermissions, bookRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Works like ShareRetryRequest, under code 4.
     */
    private static final class FavoriteRetryRequest implements PermissionRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private FavoriteRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, favoritePermissions, favoriteRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Serves two roles. As the rationale's request, proceed() re-asks under code 5; as the stored
     * barMapCallback, grant() runs toBarMap with the saved nightclubInfo. Both act only while the
     * activity is still referenced.
     */
    private static final class BarMapCallback implements GrantableRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;
        private final NightclubInfo nightclubInfo;

        private BarMapCallback(ClubDetailsWebViewActivity activity, NightclubInfo nightclubInfo) {
            activityRef = new WeakReference<>(activity);
            this.nightclubInfo = nightclubInfo;
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, barMapPermissions, barMapRequestCode);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.toBarMap(nightclubInfo);
            }
        }
    }

    /**
     * Works like ShareRetryRequest, under code 6.
     */
    private static final class LoginRetryRequest implements PermissionRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;

        private LoginRetryRequest(ClubDetailsWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, loginPermissions, loginRequestCode);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Mirrors BarMapCallback for payment: proceed() re-asks under code 7, and grant() opens
     * toPreferentialToPay with the saved intent.
     */
    private static final class PreferentialPayCallback implements GrantableRequest {

        private final WeakReference<ClubDetailsWebViewActivity> activityRef;
        private final PreferentialToPayIntent intent;

        private PreferentialPayCallback(ClubDetailsWebViewActivity activity, PreferentialToPayIntent intent) {
            activityRef = new WeakReference<>(activity);
            this.intent = intent;
        }

        @Override
        public void proceed() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, preferentialPermissions, preferentialRequestCode);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ClubDetailsWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.toPreferentialToPay(intent);
            }
        }
    }
}
