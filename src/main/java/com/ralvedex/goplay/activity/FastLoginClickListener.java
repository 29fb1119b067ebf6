/*
 * Routes taps on the quick-login screen by view id: requesting a code, logging in, or switching to
 * the password login screen. Inputs are read from the owning FastLoginActivity's fields on every
 * tap, and the results come back to that activity's task callbacks.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.request.QuickLoginRequestEntity;
import com.ralvedex.goplay.utils2.DeviceUtils;
import com.ralvedex.goplay.view2.LoginActivity;

// 快速登录事件监听
class FastLoginClickListener implements View.OnClickListener {
    final FastLoginActivity owner;

    FastLoginClickListener(FastLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                /** 点击获取验证码按钮 */
                if (this.owner.verificationHelper.validatePhone(this.owner.phoneInput.getText().toString())) {
                    // The loading dialog and the code request only happen after the phone text
                    // passes validation.
                    this.owner.loadingDialog.show("正在获取动态码...", true);
                    this.owner.verificationHelper.sendCode(this.owner.phoneInput.getText().toString(), "1");
                }
                break;
            case R.id.btn_next:
                // The request carries the trimmed phone and code, the device id, the push
                // service's device id and a fixed device mode.
                QuickLoginRequestEntity entity = new QuickLoginRequestEntity();
                entity.telephone = this.owner.phoneInput.getText().toString().trim();
                entity.verification = this.owner.codeInput.getText().toString().trim();
                entity.deviceid = DeviceUtils.getDeviceId();
                entity.pushed = cn.jpush.android.api.JPushInterface.getUdid(this.owner.context);
                entity.devicemode = "2";
                this.owner.quickLoginHelper.quickLogin(entity);
                break;

            case R.id.tv_to_login:
                // Finishing after starting the login screen keeps this screen out of the back
                // stack.
                this.owner.startActivity(new Intent(this.owner.activity, LoginActivity.class));
                // 关闭当前界面
                this.owner.finish();
                break;
        }
    }
}
