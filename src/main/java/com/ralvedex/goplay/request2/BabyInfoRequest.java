/*
 * Fetches a child model's info using member, baby, width and location arguments, and hands the
 * returned bean to a BabyInfoListener. The api object from the request package is created around
 * this callback, which handles the reply in onResponse and onFailure. cancel, getUrl and retry
 * forward to that same object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BabyInfoResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BabyInfoListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class shares its simple name with com.ralvedex.goplay.request.BabyInfoRequest, so that
 * class is always written fully qualified here.
 */
public class BabyInfoRequest extends BaseCallback<BabyInfoResponse> {

    private final BabyInfoListener view;
    private final com.ralvedex.goplay.request.BabyInfoRequest api;

    public BabyInfoRequest(BaseView view) {
        super(view);
        // Throws ClassCastException if the view is not also a BabyInfoListener.
        this.view = (BabyInfoListener) view;

        api = new com.ralvedex.goplay.request.BabyInfoRequest(this);
    }

    public void loadBabyInfo(String memberId, String babyId, String width, String longitude, String latitude) {
        // All five values are strings and are forwarded unchanged, in this order.
        api.fetchInfo(memberId,babyId,width,longitude,latitude);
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

    @Override
    public void onResponse(Call<BabyInfoResponse> call, Response<BabyInfoResponse> response) {
        BabyInfoResponse bean = response.body();

        // A null body counts as a general error. A body whose success flag is false shows the
        // server's rescode and resdes instead.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess()) {
            view.showBabyInfo(bean.getBabyinfo());//show info
        }
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BabyInfoResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
