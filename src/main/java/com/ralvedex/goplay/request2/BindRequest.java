/*
 * Presenter that passes a member id and three password values unchanged to an
 * UpdateCashPasswordRequest built with this object; the outcome arrives at onResponse or
 * onFailure. Success calls showHide, a null body shows a general error, and any other reply shows
 * the server's code and description.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.HideView;
import com.ralvedex.goplay.request.UpdateCashPasswordRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改提现密码 (Member/upd_cashpwd); the passwords arrive already hashed.
 */
public class BindRequest extends BaseCallback<BaseResponse> {

    private final HideView view;
    private final UpdateCashPasswordRequest request;

    public BindRequest(BaseView view) {
        super(view);
        // Fails with ClassCastException unless the view implements HideView.
        this.view = (HideView) view;
        request = new UpdateCashPasswordRequest(this);
    }

    public void load(String memberId, String beforePassword, String password, String rePassword) {
        // Nothing here hashes the values or checks that password equals rePassword; all go on as
        // received.
        request.submit(memberId, beforePassword, password, rePassword);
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
        // Resends through execute without load, so the last stored values are used again.
        request.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showHide();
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
