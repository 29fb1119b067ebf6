/*
 * Sends a member id, a password with its repeat and a code through ForgetCashPassword and reports
 * the result to a ResetView. This object is the api's callback, so replies reach onResponse and
 * onFailure; cancel, getUrl and retry delegate to the same api.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ResetView;
import com.ralvedex.goplay.request.ForgetCashPassword;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitOrderRequest extends BaseCallback<BaseResponse> {


    private final ResetView view;
    private final ForgetCashPassword api;

    public SubmitOrderRequest(BaseView view) {
        super(view);
        this.view = (ResetView) view;
        this.api = new ForgetCashPassword(this);
    }

    /**
     * Both password values are forwarded as given; no comparison happens here.
     */
    public void submitOrder(String memberId, String password, String rePassword, String code) {
        api.load(memberId, password, rePassword, code);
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
     * Success calls showReset; a null body shows the generic error and a failed body passes
     * rescode and resdes to showErrorCode.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if(body.isSuccess()) {
            view.showReset();
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if(isThrowable(t))
            view.showError();
    }
}
