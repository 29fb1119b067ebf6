/*
 * Stand-in for com.yuntongxun.ecdemo.ui.LoginLauncher (Yuntongxun IM demo): logs the user saved in
 * UserSession in to the IM SDK stand-in, which reports success.
 */
package com.yuntongxun.ecdemo.ui;

import android.content.Context;

import com.yuntongxun.ecdemo.common.UserSession;
import com.yuntongxun.ecdemo.common.utils.LogUtil;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;

public class LoginLauncher {

    public static void launch(Context context, ECInitParams.LoginMode mode) {
        final ClientUser user = UserSession.getUser();
        if (user == null) {
            return;
        }
        ECDevice.login(user.getUserId(), mode, new ECDevice.OnLoginListener() {
            @Override
            public void onLoginComplete(ECError error) {
                LogUtil.d("[LoginLauncher] IM login of " + user.getUserId() + ": " + error.errorCode);
            }
        });
    }
}
