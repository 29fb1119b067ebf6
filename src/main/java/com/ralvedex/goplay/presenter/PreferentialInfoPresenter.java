/*
 * Loads one preferential order by id through PreferOrderInfoApi and hands it to a
 * PreferentialOrderView. On a successful body the order info goes to onPreferentialOrderLoaded,
 * and a failed body goes to showError with the server's code and description. A null body, which
 * Retrofit gives for non-2xx replies, and any transport failure end with onComplete only.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.api.PreferOrderInfoApi;
import com.ralvedex.goplay.bean.response.PreferentialInfoResponse;
import com.ralvedex.goplay.callback.BaseView;
import com.ralvedex.goplay.callback.PreferentialOrderView;
import com.ralvedex.goplay.presenter.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferentialInfoPresenter extends BasePresenter implements Callback<PreferentialInfoResponse> {
    private final PreferentialOrderView view;
    private final PreferOrderInfoApi api;

    public PreferentialInfoPresenter(BaseView view) {
        super(view);
        // The cast throws ClassCastException when the view does not implement
        // PreferentialOrderView.
        this.view = (PreferentialOrderView) view;
        api = new PreferOrderInfoApi(this);
    }

    public void queryPreferentialInfo(String id) {
        api.getPreferOrderInfo(id);
    }

    @Override
    public void onResponse(Call<PreferentialInfoResponse> call, Response<PreferentialInfoResponse> response) {
        PreferentialInfoResponse body = response.body();
        if (body == null) {
            view.onComplete();
        } else {
            if (body.isSuccess()) {
                view.onPreferentialOrderLoaded(body.getOrderinfo());
            } else {
                view.showError(body.getRescode(), body.getResdes());
            }
        }
    }

    @Override
    public void onFailure(Call<PreferentialInfoResponse> call, Throwable t) {
        view.onComplete();
    }
}
