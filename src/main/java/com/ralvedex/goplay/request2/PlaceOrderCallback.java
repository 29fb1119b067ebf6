/*
 * Submits a booking for a nightclub room, with a list of goods, through TempOrderRequest and shows
 * the returned order info on an OrderInfoView. placeKtvOrder calls submitOrder, and placeOrder
 * calls storeOrder, which adds personNum and arriveDate. Both use the same request object, which
 * is also what cancel, getUrl and retry act on.
 */
package com.ralvedex.goplay.request2;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.OrderInfoView;
import com.ralvedex.goplay.request.TempOrderRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PlaceOrderCallback extends BaseCallback<OrderResponse> {

    /**
     * Log tag used by placeKtvOrder.
     */
    private static final String TAG = "PlaceOrderModel";
    private final OrderInfoView view;
    private final TempOrderRequest model;

    public PlaceOrderCallback(BaseView view) {
        super(view);
        this.view = (OrderInfoView) view;
        model = new TempOrderRequest(this);
    }

    public void placeKtvOrder(String memberId, String nightclubId, String nightclubType, String roomId, String roomTypeName
            , String prePrice, String payPrice, String preName, String telephone
            , String arriveTime, String message, ArrayList<GoodBean> goods) {
        // Gson serializes the goods list to JSON only for this log line; the list itself is then
        // passed to submitOrder.
        Log.e(TAG, "ktvPlaceOrder: " + new Gson().toJson(goods));
        // Twelve arguments are forwarded by position; most are strings, so a swapped pair still
        // compiles.
        model.submitOrder(memberId, nightclubId, nightclubType, roomId, roomTypeName, prePrice, payPrice, preName,
                telephone, arriveTime, message, goods);
    }

    public void placeOrder(String memberId, String nightclubId, String nightclubType, String roomId, String roomTypeName,
                           String prePrice, String payPrice, String preName, String telephone, String personNum,
                           String arriveDate, String arriveTime, String message, ArrayList<GoodBean> goods) {
        // Unlike submitOrder, this call also sends personNum and arriveDate, in the positions
        // shown.
        model.storeOrder(memberId, nightclubId, nightclubType, roomId, roomTypeName, prePrice, payPrice, preName, telephone
                , personNum, arriveDate, arriveTime, message, goods);
    }

    @Override
    public void cancel() {
        model.cancelPending();
    }

    @Override
    public String getUrl() {
        return model.getPath();
    }

    @Override
    public void retry() {
        model.execute();
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        final OrderResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // getOrderinfo is passed to the view without a null check.
            view.showOrderInfo(res.getOrderinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
