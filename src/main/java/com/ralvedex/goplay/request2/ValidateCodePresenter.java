/*
 * Requests a verification code for a telephone number and tells a SkipView when the server
 * accepts. sendValidateCode adds the current member id from App and the type's code, then calls
 * VerificationRequest.requestCode. The reply comes back to this presenter's onResponse and
 * onFailure.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.SkipView;
import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.request.VerificationRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ValidateCodePresenter extends BaseCallback<BaseResponse> {

    private final SkipView view;
    private final VerificationRequest request;

    public ValidateCodePresenter(BaseView view) {
        super(view);
        this.view = (SkipView) view;
        request = new VerificationRequest(this);
    }

    public void sendValidateCode(String telephone, ValidateCodeType type) {
        // The member id is read from App at call time rather than passed in, and the enum is sent
        // as its getCode value. A null type throws here, before any request is made.
        request.requestCode(App.getMemberId(), telephone, type.getCode());
    }

    @Override public void cancel() {
        request.cancelPending();
    }

    @Override public String getUrl() {
        return request.getPath();
    }

    @Override public void retry() {
        request.execute();
    }

    @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showSkip();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
