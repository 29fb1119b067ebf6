/*
 * Submits a preferential order for a nightclub through PreferOrderApi and reports to a
 * PreferentialPlaceOrderView. A successful reply passes the whole response object to
 * onPlaceOrderResult, so the view reads the returned fields itself. A failed reply goes to
 * showError with the server's code and description, and a null body or transport failure ends with
 * onComplete.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.api.PreferOrderApi;
import com.ralvedex.goplay.bean.response.PreferentialPlaceOrderResponse;
import com.ralvedex.goplay.callback.BaseView;
import com.ralvedex.goplay.callback.PreferentialPlaceOrderView;
import com.ralvedex.goplay.presenter.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferentialPlaceOrderPresenter extends BasePresenter implements Callback<PreferentialPlaceOrderResponse> {
    private final PreferentialPlaceOrderView view;
    private final PreferOrderApi api;

    public PreferentialPlaceOrderPresenter(BaseView view) {
        super(view);
        // Throws ClassCastException when the view does not implement PreferentialPlaceOrderView.
        this.view = (PreferentialPlaceOrderView) view;
        api = new PreferOrderApi(this);
    }

    public void placePreferentialOrder(String nightclubId, String consumerPrice, String notPreferential, String discount, String payPrice) {
        // Every argument is a string passed through unchecked, including notPreferential and discount.
        api.submitPreferOrder(nightclubId, consumerPrice, notPreferential, discount, payPrice);
    }

    @Override
    public void onResponse(Call<PreferentialPlaceOrderResponse> call, Response<PreferentialPlaceOrderResponse> response) {
        PreferentialPlaceOrderResponse body = response.body();
        if (body == null) {
            view.onComplete();
        } else {
            if (body.isSuccess()) {
                view.onPlaceOrderResult(body);
            } else {
                view.showError(body.getRescode(), body.getResdes());
            }
        }
    }

    @Override
    public void onFailure(Call<PreferentialPlaceOrderResponse> call, Throwable t) {
        // Errors passed to onFailure, such as network failures, are not shown to the user; the
        // view only learns that the request ended.
        view.onComplete();
    }
}
