/*
 * Sends a preferential order's new state through PreferOrderUpdateApi and reports back to the list
 * screen, acting as the call's Retrofit callback. The activity supplies the order id and target
 * state and shows a loading dialog, which every reply or failure closes. Only a successful body
 * calls modifyPreferentialOrderStateSuccess; otherwise a toast shows the server's message or a
 * generic error.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.activity.PreferentialOrderListActivity;
import com.ralvedex.goplay.api.PreferOrderUpdateApi;
import com.ralvedex.goplay.bean.base.BaseResponseBean;
import com.ralvedex.goplay.utils2.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the state of a preferential order (cancel, refund) to the one the list screen holds.
 */
public class ModifyPreferentialOrderStatePresenter implements Callback<BaseResponseBean> {
    private final PreferentialOrderListActivity view;
    private final PreferOrderUpdateApi api;

    public ModifyPreferentialOrderStatePresenter(PreferentialOrderListActivity view) {
        this.view = view;
        // The presenter is handed to the API as its callback.
        api = new PreferOrderUpdateApi(this);
    }

    /**
     * Sends the view's order id and preferstatus; a success makes the list reload.
     */
    public void modifyPreferentialOrderState() {
        view.showDialogLoadingView();
        api.updatePreferOrder(view.getOrderId(), view.getPreferstatus());
    }

    @Override
    public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
        view.dismissLoadingView();
        BaseResponseBean body = response.body();
        if (body == null) {
            ToastUtils.showToast("请求失败,请稍后重试");
        } else if (body.isSuccess()) {
            view.modifyPreferentialOrderStateSuccess();
        } else {
            ToastUtils.showToast(body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseBean> call, Throwable t) {
        view.dismissLoadingView();
        // A cancelled call closes the dialog but shows no toast.
        if (!call.isCanceled()) {
            ToastUtils.showToast("网络连接失败!");
        }
    }
}
