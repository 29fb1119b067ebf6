/*
 * Submits a refund for an order, with a reason and type, through RefundRequest and signals a
 * TipDoneView when the server accepts it. The request is built with this callback, so replies come
 * to onResponse. cancel, getUrl and retry use that request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.TipDoneView;
import com.ralvedex.goplay.request.RefundRequest;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitActionCallback extends BaseCallback<BaseResponse> {

    private final TipDoneView view;
    private final RefundRequest model;

    public SubmitActionCallback(BaseView view) {
        super(view);
        this.view = (TipDoneView) view;
        model = new RefundRequest(this);
    }

    public void submitAction(String memberId, String orderId, String refundReason, String refundType) {
        // The four strings are forwarded by position, so swapping refundReason and refundType
        // still compiles.
        model.submit(memberId, orderId, refundReason, refundType);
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
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Success calls showTipDone with no data. The server's resdes is used only on failure,
            // together with rescode.
            view.showTipDone();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
