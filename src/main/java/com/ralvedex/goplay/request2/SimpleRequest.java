/*
 * Sends a refund request for an order through GoodsRefundRequest and shows the server's message
 * text on success. send forwards the member, order and venue IDs. The api object holds this
 * callback, which handles the reply in onResponse or onFailure. cancel, getUrl and retry forward
 * to that object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean.base.BaseResponseBean;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringResultListener;
import com.ralvedex.goplay.request.GoodsRefundRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交金额的请求
 */

public class SimpleRequest extends BaseCallback<BaseResponseBean> {

    private final StringResultListener view;
    private final GoodsRefundRequest api;

    public SimpleRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements StringResultListener.
        this.view = (StringResultListener) view;

        api = new GoodsRefundRequest(this);
    }

    /**
     * 提交金额
     *
     * @param memberId 登陆ID
     * @param orderId  商品订单ID
     * @param nightclubId 会所ID
     */
    public void send(String memberId, String orderId, String nightclubId) {
        // nightclubId stays a string and is forwarded without parsing or checks.
        api.refund(memberId, orderId, nightclubId);
    }

    @Override
    public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
        BaseResponseBean bean = response.body();

        // resdes is used on both paths: as the result text on success, and together with rescode
        // when the server reports failure.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showStringResult(bean.getResdes());
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BaseResponseBean> call, Throwable t) {
        // Nothing reaches the view when isThrowable returns false.
        if (isThrowable(t))
            view.showError();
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
}
