/*
 * Supplies the old password, the new password and its repeat, and receives one success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ModifyExtractPswView extends BaseView {
    void modifyExtractPswSuccess();

    String getBeforepwd();

    String getPasswd();

    String getRepasswd();
}
