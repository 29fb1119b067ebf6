/*
 * Confirms an action for a member with a telephone number and verification code via
 * RelatedNewMemberRequest, then dismisses the DismissView on success. The view is cast once in the
 * constructor, and the request is created with this callback so its reply comes back here. cancel,
 * getUrl and retry all go to that same request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.DismissView;
import com.ralvedex.goplay.request.RelatedNewMemberRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmActionCallback extends BaseCallback<BaseResponse> {


    private final DismissView view;

    private final RelatedNewMemberRequest model;

    public ConfirmActionCallback(BaseView view) {
        super(view);
        // A view that does not implement DismissView makes this cast throw ClassCastException at
        // construction.
        this.view = (DismissView) view;
        model = new RelatedNewMemberRequest(this);
    }

    /**
     * Four strings are forwarded by position, so memberId and telephone can be swapped without a
     * compile error.
     */
    public void confirmAction(String memberId, String telephone, String verification, String deviceType) {
        model.submit(memberId, telephone, verification, deviceType);
    }

    @Override
    public void cancel() {
        model.cancelPending();
    }

    @Override
    public String getUrl() {
        return model.getPath();
    }

    @Override
    public void retry() {
        model.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        final BaseResponse res = response.body();
        // Only a non-null body with isSuccess true dismisses the view. A failed body passes
        // rescode and resdes to showErrorCode, and a null body calls showError.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showDismiss();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures reach the view only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
