/*
 * Callback passed to the location permission request: a grant hands control back to
 * MainActivity.startLocation, while a denial only shows a toast and location stays off.
 */
package com.ralvedex.goplay.activity;

import com.anthonycr.grant.PermissionsResultAction;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * Location starts once its permission is granted.
 */
class MainLocationPermissionCallback extends PermissionsResultAction {
    final MainActivity owner;

    MainLocationPermissionCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        owner.startLocation();
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.showToast("未获得定位权限,无法获取您的位置");
    }
}
