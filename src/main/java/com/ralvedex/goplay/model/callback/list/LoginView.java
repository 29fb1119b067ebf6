/*
 * View contract that receives a LoginResponse, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface LoginView extends BaseView {

    void showLogin(LoginResponse result);
}
