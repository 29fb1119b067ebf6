/*
 * Presenter that hashes an old, a new and a repeated password and passes them with the member id
 * to an UpdatePasswordRequest built with this object. A null body gives showError, success gives
 * showShow, and a failed result shows the server's code and description. Failures reach showError
 * only when isThrowable agrees.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ShowView;
import com.ralvedex.goplay.request.UpdatePasswordRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改登录密码 (Member/updpassword)
 */
public class EditProfileRequest extends BaseCallback<BaseResponse> {

    private final ShowView view;
    private final UpdatePasswordRequest request;

    public EditProfileRequest(BaseView view) {
        super(view);
        // Fails with ClassCastException unless the view implements ShowView.
        this.view = (ShowView) view;
        request = new UpdatePasswordRequest(this);
    }

    /**
     * The three passwords are sent as their MD5 hex, like every other login password.
     */
    public void load(String memberId, String oldPassword, String password, String rePassword) {
        // No check that password equals rePassword happens here; each is hashed separately and
        // both are sent.
        request.submit(memberId, SignatureHelper.md5Hex(oldPassword), SignatureHelper.md5Hex(password),
                SignatureHelper.md5Hex(rePassword));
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
        // retry skips load, so it resends what the request already holds and does not hash again.
        request.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showShow();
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
