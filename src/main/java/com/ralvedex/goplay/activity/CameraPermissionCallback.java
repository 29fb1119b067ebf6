package com.ralvedex.goplay.activity;

import com.anthonycr.grant.PermissionsResultAction;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * Once the camera may be used, the head picture can be taken or picked: the choice dialog opens.
 */
class CameraPermissionCallback extends PermissionsResultAction {
    final UserInformationActivity owner;

    CameraPermissionCallback(UserInformationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        owner.avatarDialog.show();
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.showToast("未获得相机权限,无法更换头像");
    }
}
