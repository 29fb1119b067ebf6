/*
 * Gives SettingActivity a storage-gated version download. checkStoragePermissionAndDownload starts
 * the download at once when write storage is held. Otherwise it parks a retry with the
 * AppVersionBean in the static pendingRationale, then shows the activity's rationale or asks the
 * system under code 21. onRequestPermissionsResult runs the parked download on a grant, calls
 * neverAsk on a permanent denial, and then clears the parked retry.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import com.ralvedex.goplay.bean.response.AppVersionBean;

import java.lang.ref.WeakReference;

final class SettingPermissions {
    private SettingPermissions() {}

    private static final int STORAGE_REQUEST_CODE = 21;
    private static final String[] STORAGE_PERMISSIONS = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds the one download waiting for the result of the storage request; the latest call to the
     * check method wins.
     */
    private static GrantableRequest pendingRationale;

    /**
     * proceed repeats the storage request, and grant downloads the captured bean, provided the
     * weakly held activity still exists.
     */
    private static final class SettingVersionRetry implements GrantableRequest {
        private final WeakReference<SettingActivity> activityWeakReference;
        private final AppVersionBean bean;

        private SettingVersionRetry(SettingActivity target, AppVersionBean bean) {
            this.activityWeakReference = new WeakReference<>(target);
            this.bean = bean;
        }

        @Override
        public void proceed() {
            SettingActivity target = activityWeakReference.get();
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
            SettingActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            target.down(bean);
        }
    }

    static void checkStoragePermissionAndDownload(SettingActivity target, AppVersionBean bean) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.down(bean);
        } else {
            // Set before the rationale or request, because the result handler reads this field to
            // know what to download.
            pendingRationale = new SettingVersionRetry(target, bean);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.showRationale(pendingRationale);
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // Below API 23 a still-missing permission means the result is ignored.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
                    return;
                }
                // For example {0} runs the parked download through grant(), while {-1} goes to the
                // never-ask check.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    //权限已授予，执行待处理的下载操作
                    if (pendingRationale != null) {
                        pendingRationale.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS))
                    target.neverAsk();
                }
                // Clearing here means a later result under code 21 with no new check finds nothing
                // to run.
                pendingRationale = null;
                break;
            default:
                break;
        }
    }
}
