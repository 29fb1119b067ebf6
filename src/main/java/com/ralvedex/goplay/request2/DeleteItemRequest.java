/*
 * Sends a member id and a text value through UserFeedback and reports the result to a ToggleView.
 * The api is created with this object as callback, so its results arrive in onResponse or
 * onFailure, and cancel, getUrl and retry delegate to it.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ToggleView;
import com.ralvedex.goplay.request.UserFeedback;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteItemRequest extends BaseCallback<BaseResponse> {

    private final ToggleView view;
    private final UserFeedback api;

    public DeleteItemRequest(BaseView view) {
        super(view);
        this.view = (ToggleView) view;
        this.api = new UserFeedback(this);
    }

    public void deleteItem(String memberId, String feedback) {
        api.load(memberId, feedback);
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
     * A null body becomes showError; a successful body triggers showToggle, and a failed one
     * passes the server's rescode and resdes to showErrorCode.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.showToggle();
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    /**
     * Failures are shown only when the inherited isThrowable check accepts the throwable;
     * otherwise nothing reaches the view.
     */
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
