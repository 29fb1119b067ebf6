/*
 * Asks the server for a member's apply status and shows it through a CountView. One
 * BabyApplyStatusRequest, built with this presenter as callback, carries the call. loadApplyStatus
 * starts it, retry calls its execute, cancel calls its cancelPending, and onResponse routes the
 * reply.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ApplyBabyStatusResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.CountView;
import com.ralvedex.goplay.request.BabyApplyStatusRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyBabyStatusPresenter extends BaseCallback<ApplyBabyStatusResponse> {

    private final CountView view;
    private final BabyApplyStatusRequest request;

    /**
     * The view must implement CountView, or the cast throws ClassCastException.
     */
    public ApplyBabyStatusPresenter(BaseView view) {
        super(view);
        this.view = (CountView) view;
        request = new BabyApplyStatusRequest(this);
    }

    public void loadApplyStatus(String memberId) {
        request.applyStatus(memberId);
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

    @Override public void onResponse(Call<ApplyBabyStatusResponse> call,
                                     Response<ApplyBabyStatusResponse> response) {
        ApplyBabyStatusResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The apply status from the response goes to showCount without any conversion here.
            view.showCount(res.getApplystatus());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<ApplyBabyStatusResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
