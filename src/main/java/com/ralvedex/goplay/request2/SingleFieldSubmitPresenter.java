/*
 * Submits a single image URL through AddBabyImageRequest.addImage and tells an
 * ApplyBabyImageContract view when the server accepts it. The request is created with this
 * presenter as its callback, so its reply comes back to onResponse. cancel, retry and getUrl all
 * delegate to it.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ApplyBabyImageContract;
import com.ralvedex.goplay.request.AddBabyImageRequest;

import retrofit2.Call;
import retrofit2.Response;

public class SingleFieldSubmitPresenter extends BaseCallback<BaseResponse> {

    private final ApplyBabyImageContract view;
    private final AddBabyImageRequest request;

    public SingleFieldSubmitPresenter(BaseView view) {
        super(view);
        this.view = (ApplyBabyImageContract) view;
        request = new AddBabyImageRequest(this);
    }

    /**
     * The URL is passed as given; nothing here checks it for emptiness.
     */
    public void submitValue(String imageUrl) {
        request.addImage(imageUrl);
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
            // The base response carries no payload, so success is signalled without data.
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
