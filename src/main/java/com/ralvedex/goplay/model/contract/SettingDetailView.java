/*
 * View contract that receives a GetMySettingResponse, like SettingView under another method name.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface SettingDetailView extends BaseView {

    void showSettingDetail(GetMySettingResponse setting);
}
