/*
 * Sends a member id and a type through CashVerify and reports the outcome to a ClearView. The api
 * is built with this object as callback, so its replies arrive in onResponse and onFailure, and
 * cancel, getUrl and retry all delegate to it.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ClearView;
import com.ralvedex.goplay.request.CashVerify;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitFeedbackRequest extends BaseCallback<BaseResponse> {


    private final ClearView view;
    private final CashVerify api;

    /**
     * The view must implement ClearView, or the cast throws ClassCastException.
     */
    public SubmitFeedbackRequest(BaseView view) {
        super(view);
        this.view = (ClearView) view;
        this.api = new CashVerify(this);
    }

    public void submitFeedback(String memberId, String type) {
        api.load(memberId, type);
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


    /**
     * Success calls showClear; a null body or a failed one reports an error instead.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.showClear();
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
