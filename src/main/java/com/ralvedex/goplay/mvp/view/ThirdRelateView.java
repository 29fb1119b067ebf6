/*
 * Supplies a phone number, a verification code, the third-party profile, and push and device ids,
 * then receives a LoginBean on success.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface ThirdRelateView extends BaseView {
    String getTelphone();

    String getVerification();

    String getThirdId();

    String getLoginMode();

    String getNickName();

    String getHeadUrl();

    String getPushed();

    String getDeviceId_2();

    void thirdRelateSuccess(LoginBean loginBean);
}
