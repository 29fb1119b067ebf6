/*
 * Submits account and payment details for a member through ModifyInfoApi and reports to a
 * StringMessageView. This object is the api's callback, so replies come back to onResponse, which
 * on success shows the server's own description text as the message.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringMessageView;
import com.ralvedex.goplay.request.ModifyInfoApi;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyInfoRequest extends BaseCallback<BaseResponse> {


    private final StringMessageView view;
    private final ModifyInfoApi api;

    /**
     * The view must implement StringMessageView, or the cast throws ClassCastException.
     */
    public ModifyInfoRequest(BaseView view) {
        super(view);
        this.view = (StringMessageView) view;
        this.api = new ModifyInfoApi(this);
    }

    public void modifyInfo(String memberId, String payType, boolean isIos, String password, String account, String name, String money, String remark) {
        // The device mode is sent as a code: iOS gives "1", otherwise "2" (Android).
        api.load(memberId, payType, isIos ? "1" : "2", password, account, name, money, remark);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    /**
     * Re-sends through api.execute() without taking new arguments.
     */
    @Override
    public void retry() {
        api.execute();
    }

    /**
     * The same resdes field serves as the success message or as the error text, depending on
     * isSuccess; a null body gives the generic error instead.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.showMessage(body.getResdes());
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) view.showError();
    }
}
