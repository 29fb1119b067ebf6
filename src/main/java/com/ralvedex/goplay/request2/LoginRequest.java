package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.LoginResultView;
import com.ralvedex.goplay.request.Login;
import com.ralvedex.goplay.request.ThirdLoginRequest;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账号登录 (Member/login) 和第三方登录 (Member/thirdlogin). Both answer a LoginResponse; cancel, retry
 * and getUrl act on the one sent last.
 */
public class LoginRequest extends BaseCallback<LoginResponse> {

    private final LoginResultView view;
    private final Login login;
    private final ThirdLoginRequest thirdLogin;
    private BaseRequest current;

    public LoginRequest(BaseView view) {
        super(view);
        this.view = (LoginResultView) view;
        login = new Login(this);
        thirdLogin = new ThirdLoginRequest(this);
        current = login;
    }

    /**
     * The password arrives already hashed.
     */
    public void login(String member, String password, String pushId, String deviceId) {
        current = login;
        login.load(member, password, pushId, deviceId);
    }

    /**
     * devicemode is "2" (Android), as for the account login.
     */
    public void thirdPartyLogin(String thirdId, String loginMode, String nickname, String pushId, String deviceId,
                                String headUrl) {
        current = thirdLogin;
        thirdLogin.thirdLogin(thirdId, loginMode, nickname, pushId, deviceId, "2", headUrl);
    }

    @Override
    public void cancel() {
        current.cancelPending();
    }

    @Override
    public String getUrl() {
        return current.getPath();
    }

    @Override
    public void retry() {
        current.execute();
    }

    /**
     * A success without a member (a third-party account not yet related to a phone) reports
     * showLoginDone, so the view can ask for relating.
     */
    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            if (res.getMemberinfo() == null || EmptyUtils.isEmptyString(res.getMemberinfo().getMemberid())) {
                view.showLoginDone();
            } else {
                view.showLoginResult(res);
            }
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
