/*
 * Sends one request through ChangePasswordApi and reports its outcome to a ChangePasswordView. The
 * api is built with this object as its callback, so onResponse and onFailure receive its results;
 * cancel, getUrl and retry simply delegate to the same api instance.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ChangePasswordView;
import com.ralvedex.goplay.request.ChangePasswordApi;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordRequest extends BaseCallback<BaseResponse> {

    private final ChangePasswordView view;
    private final ChangePasswordApi api;

    /**
     * The view passed in must implement ChangePasswordView, or the cast throws ClassCastException.
     */
    public ChangePasswordRequest(BaseView view) {
        super(view);
        this.view = (ChangePasswordView) view;
        this.api = new ChangePasswordApi(this);
    }

    public void changePassword(String orderId, String type) {
        api.load(orderId, type);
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
     * A missing body is reported as a generic error; otherwise the body's success flag picks
     * between the success callback and showErrorCode with the server's code and description.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();

        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.onDeleteOrderSuccess();
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
