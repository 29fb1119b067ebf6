/*
 * Presenter for a booking order's detail screen. loadOrderDetails shows loading and asks
 * OrderDetailsCallback for the order by member id, order id and nightclub type, and the callback
 * reports back through this class as its OrderDetailView. showOrderDetail fills the view and
 * splits the goods into two reused list fields. onRetry shows loading and calls retry, onCancel
 * hides it and calls cancel, and both error paths show an exception screen tagged with the request
 * URL.
 */
package com.ralvedex.goplay.presenter2;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.OrderDetailsBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.OrderDetailsView;
import com.ralvedex.goplay.model.contract.OrderDetailView;
import com.ralvedex.goplay.request2.OrderDetailsCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 预定单详情presenter
 */

public class OrderDetailsPresenter extends BasePresenter implements OrderDetailView {

    private final OrderDetailsView orderView;
    private final OrderDetailsCallback orderModel;
    /**
     * Holds the package-type goods from the latest response. splitGoods clears and refills it, so
     * a repeated response replaces the items rather than appending to them.
     */
    private List<GoodBean> mealList = new ArrayList<>();
    private List<GoodBean> goodList = new ArrayList<>();

    public OrderDetailsPresenter(Activity activity, BaseView view) {
        super(activity, view);
        // Throws ClassCastException unless the BaseView also implements OrderDetailsView.
        orderView = (OrderDetailsView) view;
        orderModel = new OrderDetailsCallback(this);
    }

    /**
     * 获取预定单详情
     */
    public void loadOrderDetails() {
        orderView.showLoading();
        orderModel.requestOrderDetails(App.getMemberId(), orderView.getOrderId(), orderView.getNightclubType());
    }

    @Override
    public void showOrderDetail(NightclubInfo nightclubInfo, OrderDetailsBean orderDetailsBean) {
        orderView.setNightclubInfo(nightclubInfo);
        orderView.setOrderInfo(orderDetailsBean);

        // Must run before setOrderGood and setOrderMeal below, because those calls receive these
        // two lists.
        splitGoods(orderDetailsBean);

        orderView.dismissLoadingView();
        orderView.setOrderStatus(orderDetailsBean.getStatus());
        orderView.setOrderTips(orderDetailsBean.getOrderdesc());
        orderView.setNightClubName(nightclubInfo.getNightclubname());
        // Room type name and room number are joined with no separator, so "VIP" and "08" show as
        // "VIP08".
        orderView.setTv3("预订房台", orderDetailsBean.getRoomtypename() + orderDetailsBean.getRoomno());
        orderView.setTv5("预订电话", orderDetailsBean.getTelephone());
        orderView.setTv4(orderDetailsBean.getPaytype().getLabel());
        orderView.setOrderPrice(orderDetailsBean.getPayprice());
        orderView.setOrderGood(goodList);
        orderView.setOrderMeal(mealList);
        orderView.setReamrk(orderDetailsBean.getMessage());
        orderView.setRefuse(orderDetailsBean.getNightclubreason());
        orderView.setOrderNo(orderDetailsBean.getOnline_orderno());
        // A null order type throws NullPointerException here. A type outside these four cases
        // leaves both time rows unset.
        switch (orderDetailsBean.getOrdertype()) {
            case ZERO_ORDER:
            case ORDER:
                orderView.setTv1("预订时间", orderDetailsBean.getArrivedate() + " " + orderDetailsBean.getArrivetime());
                // Nightclub types that use give time show givetime as the arrival row. Other types
                // reuse arrivetime, so the same time appears in both rows.
                if (nightclubInfo.getNightclubtype().usesGiveTime()) {
                    orderView.setTv2("到店时间", orderDetailsBean.getGivetime());
                } else {
                    orderView.setTv2("到店时间", orderDetailsBean.getArrivetime());
                }
                break;
            case ADD_ORDER:
                orderView.setTv1("预订时间", orderDetailsBean.getArrivedate() + " " + orderDetailsBean.getArrivetime());
                if (nightclubInfo.getNightclubtype().usesGiveTime()) {
                    orderView.setTv2("到店时间", orderDetailsBean.getGivetime());
                } else {
                    orderView.setTv2("到店时间", orderDetailsBean.getArrivetime());
                }
                break;
            case GIVE_ORDER:
                // GIVE_ORDER uses the creation date, rather than arrival date and time, for the
                // first row.
                orderView.setTv1("预订时间", orderDetailsBean.getCreatedate());
                if (nightclubInfo.getNightclubtype().usesGiveTime()) {
                    orderView.setTv2("到店时间", orderDetailsBean.getGivetime());
                } else {
                    orderView.setTv2("到店时间", orderDetailsBean.getArrivetime());
                }
                break;
        }
    }

    /**
     * BOOT_PACKAGE, NORMAL_PACKAGE, SPECIAL_GOOD and FORCE_PACKAGE go to mealList, and NORMAL_GOOD
     * and ROOM go to goodList. Any other type is skipped, and a null type throws
     * NullPointerException at the switch.
     */
    private void splitGoods(OrderDetailsBean orderDetailsBean) {
        List<GoodBean> goodslist = orderDetailsBean.getGoodslist();
        // Both lists are cleared first, so when EmptyUtils reports no goods they end up empty
        // rather than holding an earlier order's items.
        mealList.clear();
        goodList.clear();
        if (!EmptyUtils.isEmptyList(goodslist)) {
            for (GoodBean goodBean : goodslist) {
                switch (goodBean.getGoodType()) {
                    case BOOT_PACKAGE:
                    case NORMAL_PACKAGE:
                    case SPECIAL_GOOD:
                    case FORCE_PACKAGE:
                        mealList.add(goodBean);
                        break;
                    case NORMAL_GOOD:
                    case ROOM:
                        goodList.add(goodBean);
                        break;
                }
            }
        }
    }

    @Override
    public void onCancel() {
        orderView.dismissLoadingView();
        orderModel.cancel();
    }

    @Override
    public void onRetry() {
        orderView.showLoading();
        orderModel.retry();
    }

    @Override
    public void onNetworkError() {
        // Network failures use the localized network_error_retry text, while server errors below
        // pass the server's own message.
        orderView.showException(orderModel.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        orderView.showException(orderModel.getUrl(), message);
    }

}
