/*
 * Shows an ImUserInfoBean when one is found, or a separate no-info state otherwise.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.ImUserInfoBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface ImUserInfoView extends BaseView {
    void showUserInfo(ImUserInfoBean data);

    void showNoUserInfo();
}
