/*
 * Supplies a password and its repeat; receives one success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface SetExtractPswView extends BaseView {
    void setExtractPswSuccess();

    String getPassword();
    String getRepassword();
}
