/*
 * Shows one shared dialog that the user cannot cancel, used for runtime permissions. One variant
 * sends the user to the system settings after a permission was permanently refused. The other
 * shows a rationale and passes the user's choice to a PermissionsDispatcher request. The dialog is
 * created on first use, and each call rewrites its message, button texts and listeners.
 */
package com.ralvedex.goplay.activity.base;

import android.view.View;

import permissions.dispatcher.PermissionRequest;

import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.utils2.PermissionSettings;

public abstract class BasePermissitionActivity extends BaseActivity {
    private QushuaDialog permissionDialog;

    public void showNeverAskForPermissition(String permissionName) {
        if (permissionDialog == null) {
            permissionDialog = new QushuaDialog(this);
            // With cancel and outside touch turned off, the dialog closes only through its two
            // buttons.
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);

        }
        permissionDialog.setMessage("乐玩需要" + permissionName + "权限为您提供服务,是否去设置?");
        permissionDialog.setOkText("权限设置").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mActivity comes from BaseActivity; the settings screen is opened first and the
                // dialog is closed afterwards.
                PermissionSettings.openSettings(mActivity);
                permissionDialog.dismiss();
            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();

    }

    public void showRationale(final PermissionRequest callback, String permissionName) {

        if (permissionDialog == null) {
            permissionDialog = new QushuaDialog(this);
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);

        }
        permissionDialog.setMessage("乐玩需要" + permissionName + "权限为您提供服务.");
        permissionDialog.setOkText("确定").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                permissionDialog.dismiss();
                // Each button leads to exactly one of proceed or cancel on the request, so the
                // pending request is always answered once either button is pressed.
                callback.proceed();


            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissionDialog.dismiss();
                callback.cancel();


            }
        });
        permissionDialog.show();
    }


}
