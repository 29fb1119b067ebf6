/*
 * View contract that receives a GetMySettingResponse, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.model.callback.BaseView;

/**
 * 配置
 */
public interface SettingView extends BaseView {

    void showSetting(GetMySettingResponse setting);
}
