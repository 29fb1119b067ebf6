/*
 * Places an order. submitOrder reads every order field from the view in one call and sends them,
 * with the member id, to OrderRequest; the created order comes back through showOrderInfo. A
 * dialog loading indicator covers the submit and any retry. It is dismissed on cancel, error and
 * network failure, and on success only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.model.contract.OrderInfoView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PlaceOrderView;
import com.ralvedex.goplay.request2.OrderRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class OrderSubmitPresenter extends BasePresenter implements OrderInfoView {

    private final PlaceOrderView view;
    private final OrderRequest request;

    public OrderSubmitPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PlaceOrderView) view;
        request = new OrderRequest(this);
    }

    public void submitOrder() {
        view.showDialogLoading();
        // No field is validated here, so the view's getters must already return the values to
        // send; empty ones go to the request as they are.
        request.submitOrder(App.getMemberId(), view.getNightClubId(), view.getNightClubType(),
                view.getPreprice(), view.getPayprice(), view.getPhone(), view.getArriveTime(),
                view.getMessage(), view.getRoomId(), view.getPayType(), view.getCouponId(),
                view.getContactName(), view.getContactPhone(), view.getGoodList());
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showOrderInfo(OrderInfo bean) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The order is handed to the view only while the activity is alive; otherwise the
            // dialog also stays up.
            view.showOrder(bean);
        }
    }
}
