/*
 * Sends a third-party binding request through RelatedThirdRequest and turns its reply into calls
 * on a BoolStringView. The constructor casts the given view to BoolStringView and builds the
 * request with this object as its callback, so replies arrive back in onResponse or onFailure.
 * cancel, getUrl and retry all delegate to that single request.
 */
package com.ralvedex.goplay.request2;

import android.util.Log;

import com.ralvedex.goplay.bean2.response.BindThirdResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BoolStringView;
import com.ralvedex.goplay.request.RelatedThirdRequest;

import retrofit2.Call;
import retrofit2.Response;

public class BindThirdCallback extends BaseCallback<BindThirdResponse> {

    private final BoolStringView view;
    private final RelatedThirdRequest model;

    public BindThirdCallback(BaseView view) {
        super(view);
        // The cast throws ClassCastException at construction if the passed view does not implement
        // BoolStringView.
        this.view = (BoolStringView) view;
        model = new RelatedThirdRequest(this);
    }

    public void bindThirdParty(String memberId, String thirdId, String loginMode, String isReplace) {
        model.submit(memberId, thirdId, loginMode, isReplace);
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
    public void onResponse(Call<BindThirdResponse> call, Response<BindThirdResponse> response) {
        final BindThirdResponse res = response.body();
        // The body is logged at error level before the null check, so a null body is logged as the
        // text "null".
        Log.e("bindThirdResponse", "" + res);
        // A null body leads to showError. A body with isSuccess true passes isHistory and resdes
        // to showBoolString. Any other body passes rescode and resdes to showErrorCode.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showBoolString(res.isHistory(), res.getResdes());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BindThirdResponse> call, Throwable t) {
        // The view shows an error only when isThrowable(t) returns true; otherwise this failure
        // produces no view call here.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
