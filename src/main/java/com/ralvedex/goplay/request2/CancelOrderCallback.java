/*
 * Submits a cancel request for a member and baby through BabyPullBackRequest and reports the
 * outcome to a StringTipView. The request is built with this callback as its listener, so its
 * reply returns to onResponse. cancel, getUrl and retry all act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringTipView;
import com.ralvedex.goplay.request.BabyPullBackRequest;

import retrofit2.Call;
import retrofit2.Response;

public class CancelOrderCallback extends BaseCallback<BaseResponse> {
    private final StringTipView view;
    private final BabyPullBackRequest model;

    public CancelOrderCallback(BaseView view) {
        super(view);
        // Construction fails with ClassCastException if the view does not implement StringTipView.
        this.view = (StringTipView) view;
        model = new BabyPullBackRequest(this);

    }

    public void cancelOrder(String memberId, String babyId, String status) {
        model.submit(memberId, babyId, status);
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
        // On success the server's resdes text itself is the tip shown. A null body shows a generic
        // error instead, and a failed body passes rescode and resdes to showErrorCode.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showTip(res.getResdes());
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
