/*
 * Presenter that sends a member id, telephone and new password to a HistoryRestPassword request
 * created with this object, then maps the reply to the view. Success calls showRefreshDone, a null
 * body calls showError, and any other reply shows the server's rescode and resdes. A failure calls
 * showError only if isThrowable returns true.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.RefreshDoneView;
import com.ralvedex.goplay.request.HistoryRestPassword;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 找回登录密码 (Member/historyrestpw)
 */
public class ChangePasswordRequest2 extends BaseCallback<BaseResponse> {

    private final RefreshDoneView view;
    private final HistoryRestPassword request;

    public ChangePasswordRequest2(BaseView view) {
        super(view);
        // Throws ClassCastException here if the view lacks RefreshDoneView.
        this.view = (RefreshDoneView) view;
        request = new HistoryRestPassword(this);
    }

    /**
     * The password is sent as its MD5 hex, like every other login password.
     */
    public void submit(String memberId, String telephone, String password) {
        // Hashing happens only here, so retry, which calls execute directly, does not hash again.
        request.load(memberId, telephone, SignatureHelper.md5Hex(password));
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        return request.getPath();
    }

    @Override
    public void retry() {
        request.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        // body() is null for any non-2xx status in Retrofit, so such replies take the general
        // error path.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showRefreshDone();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
