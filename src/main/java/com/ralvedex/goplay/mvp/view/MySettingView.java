/*
 * Receives the loaded GetMySettingResponse through one success callback for display.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface MySettingView extends BaseView {
    void getMySettingSuccess(GetMySettingResponse data);
}
