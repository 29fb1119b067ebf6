/*
 * Drives both account login and third-party login through one LoginRequest, whose callbacks come
 * back here. Account login checks the fields, then sends the password through
 * SignatureHelper.md5Hex along with the push and device ids. Third-party login stores its
 * parameters first, because a reply that needs binding (showLoginDone) hands them back to the
 * view. Each started request shows a dialog loading indicator. Cancel and failures always dismiss
 * it; the result callbacks dismiss it only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;
import android.util.Log;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.contract.LoginResultView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.LoginView;
import com.ralvedex.goplay.request2.LoginRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.DeviceUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class LoginPresenter extends BasePresenter implements LoginResultView {

    private final LoginView view;
    private final LoginRequest request;
    // Third-party login parameters, kept for the account binding step
    private String thirdId;
    private String loginMode;
    private String nickname;
    /**
     * pushId and deviceId are stored alongside the others, but needRelated receives only thirdId,
     * loginMode, nickname and headUrl.
     */
    private String pushId;
    private String deviceId;
    private String headUrl;

    public LoginPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (LoginView) view;
        request = new LoginRequest(this);
    }

    @Override
    public void onRetry() {
        request.retry();
    }

    public void login() {
        // Both the member name and the password must be non-empty. Otherwise a toast is shown and
        // neither a request nor a loading indicator starts.
        if (EmptyUtils.isEmptyString(view.getMember()) || EmptyUtils.isEmptyString(view.getPsw())) {
            ToastUtils.showLongToast("用户名或密码不能为空");
        } else {
            view.showDialogLoading();
            request.login(view.getMember(), SignatureHelper.md5Hex(view.getPsw()), view.getJPushId(), DeviceUtils.getDeviceId());
        }
    }

    /**
     * Parameters are saved before sending so that showLoginDone can pass them to needRelated; a
     * second call overwrites them.
     */
    public void requestLogin(String thirdId, String loginMode, String nickname, String pushId, String deviceId, String headUrl) {
        this.thirdId = thirdId;
        this.loginMode = loginMode;
        this.pushId = pushId;
        this.nickname = nickname;
        this.deviceId = deviceId;
        this.headUrl = headUrl;
        view.showDialogLoading();
        request.thirdPartyLogin(thirdId, loginMode, nickname, pushId, deviceId, headUrl);
    }


    @Override
    public void showLoginResult(LoginResponse bean) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.loginSuccess(bean.getMemberinfo());
        }
    }

    @Override
    public void showLoginDone() {
        Log.e("needRelated", "needRelated");
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.needRelated(thirdId, loginMode, nickname, headUrl);
        }
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }


    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }


    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }
}
