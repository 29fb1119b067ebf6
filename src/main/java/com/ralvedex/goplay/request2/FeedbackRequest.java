/*
 * Sends a request through MemberCancelThirdRequest that cancels a member's third-party binding,
 * and tells a FeedbackView when it succeeds. submitFeedback forwards the member ID and binding
 * type. The api object is built around this callback, which handles the reply in onResponse or
 * onFailure. cancel, getUrl and retry forward to that object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.FeedbackView;
import com.ralvedex.goplay.request.MemberCancelThirdRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 取消第三方登录
 */

public class FeedbackRequest extends BaseCallback<BaseResponse> {

    private final FeedbackView view;
    private final MemberCancelThirdRequest api;

    public FeedbackRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements FeedbackView.
        this.view = (FeedbackView) view;

        api = new MemberCancelThirdRequest(this);
    }

    /**
     * 取消第三方绑定
     *
     * @param memberId 登陆id
     * @param type     绑定类型
     */
    public void submitFeedback(String memberId, String type){
        api.cancelThirdParty(memberId, type);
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

        // Success carries no data, so onUnbindSuccess is called with no arguments. A null body or
        // a failing flag shows an error instead.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.onUnbindSuccess();
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
