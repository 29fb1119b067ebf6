/*
 * Supplies a phone number, a password and its repeat; receives one success signal once it is set.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface SetPswView extends BaseView {
    void setPswSuccess();

    String getTelphone();
    String getPassWord();
    String getRepassword();
}
