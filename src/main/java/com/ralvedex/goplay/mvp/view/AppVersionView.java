/*
 * Exposes a version string and a version code, and receives an AppVersionBean together with an
 * update flag.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean.response.AppVersionBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface AppVersionView extends BaseView {

    public String getAppVersion();

    public String getAppVersionCode();

    public void updateInfo(AppVersionBean appVersionBean, boolean isupdate);

}
