/*
 * Supplies a phone number and third-party login data; receives either a history tips string or a
 * code-sent signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ThirdHistoryView extends BaseView {
    void hasHistory(String tips);

    void sendCodeSuccess();

    String getTelphone();

    String getThirdId();

    String getLoginMode();
}
