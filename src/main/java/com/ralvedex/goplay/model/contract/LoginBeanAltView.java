/*
 * View contract that receives a LoginBean, like LoginBeanView but under another method name.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface LoginBeanAltView extends BaseView {

    void showLoginBeanAlt(LoginBean loginBean);
}
