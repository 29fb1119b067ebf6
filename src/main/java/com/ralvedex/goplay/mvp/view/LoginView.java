package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * needRelated passes the third-party id, login mode, nickname and head URL back to the view.
 */
public interface LoginView extends BaseView {
    void loginSuccess(LoginBean loginBean);

    void needRelated(String thirdId, String loginMode, String nickName, String headurl);

    void setMember(String member);

    void setPsw(String psw);

    String getMember();

    String getPsw();

    String getJPushId();
}
