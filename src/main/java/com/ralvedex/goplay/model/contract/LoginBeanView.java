/*
 * View contract that receives a LoginBean, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface LoginBeanView extends BaseView {

    void showLoginBean(LoginBean loginBean);
}
