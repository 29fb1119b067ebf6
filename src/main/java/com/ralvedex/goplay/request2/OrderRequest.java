/*
 * Places a gift order and reports the resulting order info to an OrderInfoView. submitOrder
 * forwards the form fields to BestowOrder, which calls back into this object. onResponse and
 * onFailure then choose the view call. cancel, retry and getUrl act on that same BestowOrder
 * instance.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.OrderInfoView;
import com.ralvedex.goplay.request.BestowOrder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 送礼下单 (Temp/bestow)
 */
public class OrderRequest extends BaseCallback<OrderResponse> {

    private final OrderInfoView view;
    private final BestowOrder request;

    public OrderRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not an OrderInfoView.
        this.view = (OrderInfoView) view;
        request = new BestowOrder(this);
    }

    /**
     * A gift is paid on the pay screen and takes no coupon, so payType and couponId are not sent;
     * the room goes by its id (the server names it), the friend by giveName and giveTel.
     */
    public void submitOrder(String memberId, String nightclubId, String nightclubType, String prePrice, String payPrice,
                            String tel, String arriveTime, String message, String roomId, String payType, String couponId,
                            String giveName, String giveTel, ArrayList<GoodBean> goods) {
        // The arguments must keep the exact order that BestowOrder.load takes. Every parameter
        // except goods is a String, so swapping two of them would still compile but would send
        // wrong fields.
        request.load(memberId, nightclubId, nightclubType, prePrice, payPrice, tel, arriveTime, message, roomId, "",
                "", giveName, giveTel, goods);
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
        // Re-executes the same BestowOrder object that the last submitOrder loaded.
        request.execute();
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        OrderResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the orderinfo part of the answer reaches the view.
            view.showOrderInfo(res.getOrderinfo());
        } else {
            // A refused order passes its server code and description to the view unchanged.
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Failures that isThrowable rejects are not reported.
            view.showError();
        }
    }
}
