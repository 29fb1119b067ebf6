/*
 * Submits a member's telephone number and verification code through MemberAuthRequest, and
 * notifies an AuthContract view when the server accepts them. The api object is built around this
 * callback. submit starts the call, and onResponse or onFailure handle the reply. cancel, getUrl
 * and retry forward to the same object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.AuthContract;
import com.ralvedex.goplay.request.MemberAuthRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交审核请求
 */

public class SubmitRequest extends BaseCallback<BaseResponse> {

    private final AuthContract view;
    private final MemberAuthRequest api;

    public SubmitRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements AuthContract.
        this.view = (AuthContract) view;

        api = new MemberAuthRequest(this);
    }

    /**
     * 提交审核
     *
     * @param memberId  账户ID
     * @param telephone 电话号码
     * @param code      验证码
     */
    public void submit(String memberId, String telephone, String code) {
        api.auth(memberId, telephone, code);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse bean = response.body();

        // Success calls onAuthSuccess with no data. A null body or a failing flag shows an error.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.onAuthSuccess();
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures for which isThrowable returns false are dropped without any view call.
        if (isThrowable(t))
            view.showError();
    }
}
