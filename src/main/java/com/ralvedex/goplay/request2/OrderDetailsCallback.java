/*
 * Requests the details of one order through OrderDetailsRequest and hands the nightclub info and
 * order info from a successful reply to an OrderDetailView. The constructor casts the view and
 * creates the request with this callback as its listener. getUrl and retry use that request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.OrderDetailsResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.OrderDetailView;
import com.ralvedex.goplay.request.OrderDetailsRequest;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailsCallback extends BaseCallback<OrderDetailsResponse> {

    private final OrderDetailView view;
    private final OrderDetailsRequest model;

    public OrderDetailsCallback(BaseView view) {
        super(view);
        // ClassCastException is thrown here if the view does not implement OrderDetailView.
        this.view = (OrderDetailView) view;
        model = new OrderDetailsRequest(this);
    }

    public void requestOrderDetails(String memberId, String orderId, String nightclubType) {
        model.submit(memberId, orderId, nightclubType);
    }


    @Override
    public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
        final OrderDetailsResponse res = response.body();
        // A null body calls showError, and a failed body passes rescode and resdes to
        // showErrorCode.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // getNightclubinfo and getOrderinfor are passed as returned, with no null check on
            // either.
            view.showOrderDetail(res.getNightclubinfo(), res.getOrderinfor());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
        // Failures are shown only when isThrowable(t) returns true.
        if (isThrowable(t)) {
            view.showError();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public String getUrl() {
        return model.getPath();
    }

    @Override
    public void retry() {
        model.execute();
    }
}
