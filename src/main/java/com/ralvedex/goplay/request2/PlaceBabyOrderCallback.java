/*
 * Places an order for a baby through PlaceBabyOrderModel, passing thirteen string fields, and
 * reports the returned order id to a StringResultView. The request is created with this callback,
 * so its reply comes to onResponse. cancel, getUrl and retry act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.PlaceBabyOrderResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringResultView;
import com.ralvedex.goplay.request.PlaceBabyOrderModel;

import retrofit2.Call;
import retrofit2.Response;

public class PlaceBabyOrderCallback extends BaseCallback<PlaceBabyOrderResponse> {

    private final StringResultView view;

    private final PlaceBabyOrderModel model;

    public PlaceBabyOrderCallback(BaseView view) {
        super(view);
        // ClassCastException is thrown at construction if the view does not implement
        // StringResultView.
        this.view = (StringResultView) view;
        model = new PlaceBabyOrderModel(this);
    }

    public void placeBabyOrder(String memberId, String babyId, String skill, String inviteDate
            , String startTime, String endTime, String length, String telephone, String address
            , String longitude, String latitude, String message, String orderPrice) {
        // All thirteen arguments are strings forwarded by position, so reordering them still
        // compiles. longitude and latitude are passed as text, not numbers.
        model.submit(memberId, babyId, skill, inviteDate, startTime, endTime, length, telephone, address,
                longitude, latitude, message, orderPrice);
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
    public void onResponse(Call<PlaceBabyOrderResponse> call, Response<PlaceBabyOrderResponse> response) {
        final PlaceBabyOrderResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The order id from getOrderid is the only result forwarded, and it is not checked for
            // null.
            view.showStringResult(res.getOrderid());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<PlaceBabyOrderResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
