/*
 * Fetches one good's details and hands them to a GoodInfoView. The GoodsDetail request gets this
 * object as its callback, so load sends it and onResponse or onFailure turn its result into view
 * calls. cancel, retry and getUrl all act on that same request object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GoodDetailsResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.GoodInfoView;
import com.ralvedex.goplay.request.GoodsDetail;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品详情 (Goods/goodsinfo)
 */
public class GoodDetailsRequest extends BaseCallback<GoodDetailsResponse> {

    private final GoodInfoView view;
    private final GoodsDetail request;

    public GoodDetailsRequest(BaseView view) {
        super(view);
        // The cast throws ClassCastException when the view does not implement GoodInfoView, so a
        // wrong view fails at construction rather than on the first answer.
        this.view = (GoodInfoView) view;
        request = new GoodsDetail(this);
    }

    public void load(String memberId, String nightclubId, String goodsType, String goodsId) {
        request.load(memberId, nightclubId, goodsType, goodsId);
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        return request.getPath();
    }

    @Override
    public void retry() {
        request.execute();
    }

    @Override
    public void onResponse(Call<GoodDetailsResponse> call, Response<GoodDetailsResponse> response) {
        GoodDetailsResponse res = response.body();
        // A missing body, a success flag and a server error code each lead to exactly one view
        // call.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the goodsinfo part of the answer reaches the view.
            view.showGoodInfo(res.getGoodsinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<GoodDetailsResponse> call, Throwable t) {
        // Failures that the base class's isThrowable rejects are dropped without telling the view.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
