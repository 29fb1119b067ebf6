/*
 * Presenter that submits a preferential order. placeOrder checks the total amount, shows a dialog
 * loading view, and sends nightclub id, total, non-discounted amount, discount and pay amount to
 * the model presenter. That model reports back through this class. Success hides loading and
 * passes the new order id to placeOrderSuccess, showError hides loading and toasts the message,
 * and onComplete hides loading and calls networkError.
 */
package com.ralvedex.goplay.presenter2;

import com.ralvedex.goplay.activity.view.LoadingView;
import com.ralvedex.goplay.activity.view.PlaceOrderView;
import com.ralvedex.goplay.bean.response.PreferentialPlaceOrderResponse;
import com.ralvedex.goplay.presenter2.base.BasePresenter;
import com.ralvedex.goplay.callback.PreferentialPlaceOrderView;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * Description : 提交优惠订单Presenter
 */

public class PreferentialPlaceOrderPresenter extends BasePresenter implements PreferentialPlaceOrderView {

    private final PlaceOrderView placeOrderView;
    /**
     * Fully qualified because the model class shares this class's simple name.
     */
    private final com.ralvedex.goplay.presenter.PreferentialPlaceOrderPresenter placeOrderModel;

    public PreferentialPlaceOrderPresenter(LoadingView view) {
        super(view);
        placeOrderView = (PlaceOrderView) view;
        placeOrderModel = new com.ralvedex.goplay.presenter.PreferentialPlaceOrderPresenter(this);
    }

    /**
     * 提交优惠单
     */
    public void placeOrder() {
        // This is a plain string check: exactly "0" is rejected with a toast and no request is
        // sent, while "0.00" or any other text is sent on.
        if ("0".equals(placeOrderView.getTotalAmount())) {
            ToastUtils.showToast("请输入到店消费总额");
            return;
        }
        placeOrderView.showDialogLoadingView();
        placeOrderModel.placePreferentialOrder(placeOrderView.getNightclubid(), placeOrderView.getTotalAmount(),
                placeOrderView.getNotPreferentialAmount(), placeOrderView.getDiscount(), placeOrderView.getPayAmount());
    }

    @Override
    public void onComplete() {
        placeOrderView.dismissLoadingView();
        placeOrderView.networkError();
    }

    @Override
    public void showError(int code, String message) {
        placeOrderView.dismissLoadingView();
        ToastUtils.showToast(message);
    }

    @Override
    public void onPlaceOrderResult(PreferentialPlaceOrderResponse response) {
        placeOrderView.dismissLoadingView();
        placeOrderView.placeOrderSuccess(response.getOrderid());
    }

}
