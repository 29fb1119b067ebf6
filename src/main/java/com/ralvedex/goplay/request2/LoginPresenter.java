/*
 * Sends a member id, telephone and password pair through HistoryResetPasswordRequest.resetPassword
 * and shows the returned member info on a LoginBeanView. The presenter owns that request and is
 * its callback, so replies arrive in onResponse and onFailure. retry and cancel act on the same
 * request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.LoginBeanView;
import com.ralvedex.goplay.request.HistoryResetPasswordRequest;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter extends BaseCallback<LoginResponse> {

    private final LoginBeanView view;
    private final HistoryResetPasswordRequest request;

    public LoginPresenter(BaseView view) {
        super(view);
        this.view = (LoginBeanView) view;
        request = new HistoryResetPasswordRequest(this);
    }

    /**
     * Both password fields pass through SignatureHelper.md5Hex before the call, so the request
     * only sees their digests. Nothing here checks that the two fields match.
     */
    public void login(String memberId, String telephone, String password, String rePassword) {
        request.resetPassword(memberId, telephone, SignatureHelper.md5Hex(password),
                SignatureHelper.md5Hex(rePassword));
    }

    @Override public void cancel() {
        request.cancelPending();
    }

    @Override public String getUrl() {
        return request.getPath();
    }

    @Override public void retry() {
        request.execute();
    }

    @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // On success, only the member info from the response reaches the view.
            view.showLoginBean(res.getMemberinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
