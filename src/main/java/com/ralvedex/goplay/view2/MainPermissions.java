/*
 * Handles two independent MainActivity permission flows: location, which starts location updates,
 * and write storage, which downloads an app version. Location is requested directly with no
 * rationale step. A denied location result is dropped silently. For storage, the pending download
 * is kept in the static pendingRationale, together with its AppVersionBean, before the rationale
 * or request starts. onRequestPermissionsResult grants that pending download when storage is
 * allowed, or calls neverAsk on a permanent denial. After a storage result has been handled, the
 * pending download is cleared.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import com.ralvedex.goplay.bean.response.AppVersionBean;

import java.lang.ref.WeakReference;

final class MainPermissions {
    private MainPermissions() {}

    /**
     * Both fine and coarse location must be held; hasSelfPermissions needs every listed entry.
     */
    private static final int LOCATION_REQUEST_CODE = 19;
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION};

    static void checkLocationPermission(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.startLocation();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    private static final int STORAGE_REQUEST_CODE = 20;
    private static final String[] STORAGE_PERMISSIONS = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shared between checkStoragePermissionAndDownload and the result handler; it carries the
     * download waiting for the storage decision. A second check before the first result replaces
     * it.
     */
    private static GrantableRequest pendingRationale;

    /**
     * Carries the version to download plus a weak activity reference. proceed asks for storage
     * again, and grant starts the download.
     */
    private static final class MainVersionRetry implements GrantableRequest {
        private final WeakReference<MainActivity> activityWeakReference;
        private final AppVersionBean bean;

        private MainVersionRetry(MainActivity target, AppVersionBean bean) {
            this.activityWeakReference = new WeakReference<>(target);
            this.bean = bean;
        }

        @Override
        public void proceed() {
            MainActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            MainActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            // Runs the download with the bean captured at check time, not with any later value.
            target.down(bean);
        }
    }

    static void checkStoragePermissionAndDownload(MainActivity target, AppVersionBean bean) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.down(bean);
        } else {
            // The pending download is stored before either branch, so a grant that arrives through
            // the rationale path or the direct request can find it.
            pendingRationale = new MainVersionRetry(target, bean);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.showRationale(pendingRationale);
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
                    return;
                }
                // A location denial returns with no callback, unlike the storage case.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocation();
                } else {
                    return;
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    //权限已授予，执行待处理的下载操作
                    if (pendingRationale != null) {
                        // The null check covers a storage result that arrives when no download is
                        // pending.
                        pendingRationale.grant();
                    }
                } else {
                    // Called only when the denial also turned off future prompts.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS))
                    target.neverAsk();
                }
                // Cleared after every storage result that gets past the SDK check, so one download
                // is never started twice by a later result.
                pendingRationale = null;
                break;
            default:
                break;
        }
    }
}
