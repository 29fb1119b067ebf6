package com.ralvedex.goplay.activity;

import android.content.Intent;

import com.anthonycr.grant.PermissionsResultAction;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * The head in the side menu opens my profile, or the login when nobody is logged in (login reads
 * the device id, hence the phone state permission).
 */
class MainPhoneStatePermissionCallback extends PermissionsResultAction {
    final MainActivity owner;

    MainPhoneStatePermissionCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        if (App.isLogined()) {
            owner.startActivity(new Intent(owner, UserInformationActivity.class));
        } else {
            owner.startActivity(new Intent(owner, FastLoginActivity.class));
        }
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.showToast("未获得读取手机状态权限");
    }
}
