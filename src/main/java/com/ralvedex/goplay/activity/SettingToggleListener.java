package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * The push switch saves its new state on the server; without a login there is nothing to save.
 */
class SettingToggleListener implements ToggleButton.ToggleChangedListener {
    final SettingActivity owner;

    SettingToggleListener(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onToggleChanged(boolean on) {
        if (owner.isLoggedOut) {
            ToastUtils.showToast("请先登录");
        } else {
            owner.settingHelper.savePushSetting(on);
        }
    }
}
