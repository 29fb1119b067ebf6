/*
 * Submits a baby's identity details (member id, baby id, true name and card code) and reports
 * success to a BabyIdInfoContract view. The values go unchanged, in that order, to
 * AddBabyIdentityRequest.addIdentity, which was built with this presenter as callback. The reply
 * holds only base response fields, so success just signals onSubmitSuccess.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BabyIdInfoContract;
import com.ralvedex.goplay.request.AddBabyIdentityRequest;

import retrofit2.Call;
import retrofit2.Response;

public class FourFieldUpdatePresenter extends BaseCallback<BaseResponse> {

    private final BabyIdInfoContract view;
    private final AddBabyIdentityRequest request;

    /**
     * The passed view must implement BabyIdInfoContract, or the cast throws.
     */
    public FourFieldUpdatePresenter(BaseView view) {
        super(view);
        this.view = (BabyIdInfoContract) view;
        request = new AddBabyIdentityRequest(this);
    }

    public void updateInfo(String memberId, String babyId, String trueName, String cardCode) {
        request.addIdentity(memberId, babyId, trueName, cardCode);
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
        // Retrofit gives a null body for non-2xx replies, and that case shows the generic error.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.onSubmitSuccess();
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
