/*
 * Reports a setting change as either success or failure, each through its own callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ModifySettingView extends BaseView {
    void modifySettingSuccess();

    void settingFail();
}
