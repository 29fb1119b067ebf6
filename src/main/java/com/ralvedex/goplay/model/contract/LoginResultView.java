/*
 * View contract that receives a LoginResponse and, through a separate method, an argumentless
 * login-done signal.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface LoginResultView extends BaseView {

    void showLoginResult(LoginResponse userBean);

    void showLoginDone();
}
