/*
 * Supplies a new password, its repeat and an SMS code, then receives one success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ForgetExtractPswView extends BaseView {
    void forgetExtractInitPswSuccess();

    String getPsw();

    String getRepsw();

    String getSmsCode();
}
