/*
 * Sends an update of an order's preference status and reports the result to an EmptyResultView.
 * The constructor casts the view, then passes itself to PreferOrderUpdateApi. The Retrofit
 * callbacks send a successful body to onEmptyResult and a failed body to showError with the
 * server's code and description; a missing body or a transport failure goes to onComplete.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.api.PreferOrderUpdateApi;
import com.ralvedex.goplay.bean.base.BaseResponseBean;
import com.ralvedex.goplay.callback.BaseView;
import com.ralvedex.goplay.callback.EmptyResultView;
import com.ralvedex.goplay.presenter.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraInfoPresenter extends BasePresenter implements Callback<BaseResponseBean> {
    private final EmptyResultView view;
    private final PreferOrderUpdateApi api;

    public ExtraInfoPresenter(BaseView view) {
        super(view);
        // The cast throws ClassCastException if the view does not implement EmptyResultView.
        this.view = (EmptyResultView) view;
        api = new PreferOrderUpdateApi(this);
    }

    public void submitExtraInfo(String orderId, String preferStatus) {
        // No validation here; orderId and preferStatus go to the API as given.
        api.updatePreferOrder(orderId, preferStatus);
    }

    @Override
    public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
        BaseResponseBean body = response.body();
        if (body == null) {
            view.onComplete();
        } else {
            if (body.isSuccess()) {
                view.onEmptyResult();
            } else {
                view.showError(body.getRescode(), body.getResdes());
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponseBean> call, Throwable t) {
        view.onComplete();
    }
}
