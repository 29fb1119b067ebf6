/*
 * Adds two permission prompts that share one lazily created dialog which back presses and outside
 * taps cannot close, so the user must pick a button. showRationale forwards the choice to a
 * PermissionsDispatcher PermissionRequest, and showNeverAskForPermissition offers a jump to the
 * app's settings. Each call rewrites the message, button texts and listeners on the shared dialog
 * before showing it.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

import permissions.dispatcher.PermissionRequest;

import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.utils2.PermissionSettings;

public abstract class BasePermissitionActivity extends BaseActivity {

    private QushuaDialog dialog;

    /**
     * 请求权限时,用户选择「不再询问」时需要跳转设置建立提供有针对性设置
    * @param permissionContent
     */
    public void showNeverAskForPermissition(String permissionContent){
        //当用户选择拒绝并且不再提示后的提示效果
        if(dialog==null){
            // Built once and reused, so the latest call's listeners replace those of any earlier
            // prompt.
            dialog = new QushuaDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage("乐游需要" + permissionContent + "权限为您提供服务,是否去设置?");
        dialog.setOkText("权限设置").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Jump to system settings
                PermissionSettings.openSettings(activity);
                // The settings screen is opened before the dialog closes; nothing comes back to
                // this method, so the permission has to be checked again later by the caller.
                dialog.dismiss();
            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 请求权限时的拒绝提示效果
     * @param callback
     * @param permissionContent
     */
    public void showRationale(final PermissionRequest callback, String permissionContent){
        // Each button dismisses the dialog first, then calls callback: proceed() for OK, cancel() for cancel.
        if(dialog==null){
            dialog = new QushuaDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage("乐游需要"+permissionContent+"权限为您提供服务.");
        dialog.setOkText("确定").setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.proceed();
                    }
                }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.cancel();
                    }
                });
        dialog.show();
    }
}
