/*
 * View callback that receives the app version data as an AppVersionBean.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean.response.AppVersionBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface AppVersionListener extends BaseView {

    void showAppVersion(AppVersionBean appVersionBean);

}
