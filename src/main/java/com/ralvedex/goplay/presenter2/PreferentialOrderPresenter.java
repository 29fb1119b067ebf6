/*
 * Presenter that loads a preferential order by the order id held in the view.
 * loadPreferentialOrder shows loading and queries PreferentialInfoPresenter, which reports back
 * through this class as its PreferentialOrderView. On success it hides loading, signals success
 * and fills in club name, order number, total and payable price. onComplete calls networkError,
 * and showError passes the message to the view.
 */
package com.ralvedex.goplay.presenter2;

import com.ralvedex.goplay.activity.view.LoadingView;
import com.ralvedex.goplay.activity.view.PayOrderView;
import com.ralvedex.goplay.bean.response.PreferentialOrderBean;
import com.ralvedex.goplay.presenter.PreferentialInfoPresenter;
import com.ralvedex.goplay.presenter2.base.BasePresenter;
import com.ralvedex.goplay.callback.PreferentialOrderView;

/**
 * Description : 优惠订单Presenter
 */

public class PreferentialOrderPresenter extends BasePresenter implements PreferentialOrderView {

    private final PayOrderView orderView;
    private final PreferentialInfoPresenter orderModel;

    public PreferentialOrderPresenter(LoadingView view) {
        super(view);
        // Throws ClassCastException unless the LoadingView also implements PayOrderView.
        orderView = (PayOrderView) view;
        orderModel = new PreferentialInfoPresenter(this);
    }

    /**
     * 加载订单信息
     */
    public void loadPreferentialOrder() {
        orderView.showLoadingView();
        orderModel.queryPreferentialInfo(orderView.getOrderId());
    }

    @Override
    public void onPreferentialOrderLoaded(PreferentialOrderBean response) {
        orderView.dismissLoadingView();
        orderView.getPreferentialInfoSuccess();
        orderView.setClubName(response.getNightclubname());
        orderView.setOrderId(response.getOrderno());
        // consumerprice is shown as the total and payprice as the amount to pay.
        orderView.setTotalPrice(response.getConsumerprice());
        orderView.setPayPrice(response.getPayprice());
    }

    @Override
    public void onComplete() {
        orderView.networkError();
    }

    @Override
    public void showError(int code, String message) {
        orderView.showError(message);
    }

}
