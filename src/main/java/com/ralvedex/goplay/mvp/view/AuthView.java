/*
 * Supplies a phone number and a code for authentication and receives a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface AuthView extends BaseView {
    String getTelphone();

    String getCode();

    void authSuccess();
}
