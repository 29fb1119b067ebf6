/*
 * Verifies a third-party link for a member by telephone through RelatedVerificationRequest and
 * passes the isHistory flag and resdes text to a BoolStringAltView. The request reports to this
 * callback, and cancel, getUrl and retry all use that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.RelatedVerificationResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BoolStringAltView;
import com.ralvedex.goplay.request.RelatedVerificationRequest;

import retrofit2.Call;
import retrofit2.Response;

public class RelatedVerificationCallback extends BaseCallback<RelatedVerificationResponse> {

    private final BoolStringAltView view;
    private final RelatedVerificationRequest model;

    public RelatedVerificationCallback(BaseView view) {
        super(view);
        // ClassCastException is thrown at construction if the view does not implement
        // BoolStringAltView.
        this.view = (BoolStringAltView) view;
        model = new RelatedVerificationRequest(this);
    }

    public void verifyRelated(String memberId, String telephone, String thirdId, String loginMode, String isReplace) {
        // A fixed "0" is always added as the sixth argument, so callers cannot set it.
        model.submit(memberId, telephone, thirdId, loginMode, isReplace, "0");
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
    public void onResponse(Call<RelatedVerificationResponse> call, Response<RelatedVerificationResponse> response) {
        final RelatedVerificationResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Mirrors BindThirdCallback, but calls showBoolStringAlt on a BoolStringAltView. A
            // failed body goes to showErrorCode instead, and a null body to showError.
            view.showBoolStringAlt(res.isHistory(), res.getResdes());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<RelatedVerificationResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
