/*
 * Sends a member id, an order id and a status string through UpdateProfileApi and reports to a
 * NoopView. This object is the api's callback, so replies come back to onResponse and onFailure,
 * and cancel, getUrl and retry delegate to the same api.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NoopView;
import com.ralvedex.goplay.request.UpdateProfileApi;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateProfileRequest extends BaseCallback<BaseResponse> {

    private final UpdateProfileApi api;
    private final NoopView view;

    /**
     * The view must implement NoopView, or the cast throws ClassCastException.
     */
    public UpdateProfileRequest(BaseView view) {
        super(view);
        this.view = (NoopView) view;
        this.api = new UpdateProfileApi(this);
    }


    public void updateProfile(String memberId, String orderId, String preferStatus) {
        api.load(memberId, orderId, preferStatus);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }


    /**
     * Success calls showNoop; a null body gives showError, and a failed body gives showErrorCode
     * with the server's code and description.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();

        if(body == null) {
            view.showError();
            return;
        }

        if(body.isSuccess()) {
            view.showNoop();
        } else {
            view.showErrorCode(body.getRescode(),body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
