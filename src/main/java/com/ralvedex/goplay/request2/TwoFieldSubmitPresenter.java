/*
 * Updates a baby's work flag and signals a BackView on success. submit forwards the baby id and
 * the flag, both as strings, to UpdateBabyWorkRequest.updateWork. The request was built with this
 * presenter as callback, so the reply returns to onResponse, and cancel, retry and getUrl reuse
 * it.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BackView;
import com.ralvedex.goplay.request.UpdateBabyWorkRequest;

import retrofit2.Call;
import retrofit2.Response;

public class TwoFieldSubmitPresenter extends BaseCallback<BaseResponse> {

    private final BackView view;
    private final UpdateBabyWorkRequest request;

    public TwoFieldSubmitPresenter(BaseView view) {
        super(view);
        this.view = (BackView) view;
        request = new UpdateBabyWorkRequest(this);
    }

    /**
     * isWork is passed as text exactly as given; nothing here checks its value.
     */
    public void submit(String babyId, String isWork) {
        request.updateWork(babyId, isWork);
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
            // The base response has no payload, so success just calls showBack.
            view.showBack();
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
