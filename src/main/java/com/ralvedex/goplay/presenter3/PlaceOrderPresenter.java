/*
 * Checks a booking form held by a PlaceOrderFormView and submits it through a PlaceOrderCallback,
 * which answers with an OrderInfo via showOrderInfo. There are two entry points. placeOrder calls
 * placeKtvOrder, and placeOrderWithPersonNum calls placeOrder with extra fields for the head count
 * and arrival date. Each runs its checks in a fixed order and stops at the first empty field with
 * a toast, so the user sees one message at a time. No loader or request starts until every check
 * passes.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PlaceOrderFormView;
import com.ralvedex.goplay.request2.PlaceOrderCallback;
import com.ralvedex.goplay.model.contract.OrderInfoView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class PlaceOrderPresenter extends BasePresenter implements OrderInfoView {


    private final PlaceOrderCallback request;
    private final PlaceOrderFormView view;

    public PlaceOrderPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PlaceOrderFormView) view;
        this.request = new PlaceOrderCallback(this);
    }

    public void placeOrder() {

        // Checked in this order: arrival time, name, phone, room id. For example, with both time
        // and phone empty, only the time toast appears. The goods list and person count are not
        // checked on this path.
        if (EmptyUtils.isEmptyString(view.getArriveTime()))
            ToastUtils.showLongToast("请选择时间");
        else if (EmptyUtils.isEmptyString(view.getPrename()))
            ToastUtils.showLongToast("请填写姓名");
        else if (EmptyUtils.isEmptyString(view.getPhone()))
            ToastUtils.showLongToast("请填写电话");
        else if (EmptyUtils.isEmptyString(view.getRoomId()))
            ToastUtils.showLongToast("请选择台位");
        else {
            view.showDialogLoading();
            // The room type name, both prices, the message and the goods list are passed on
            // without checks.
            request.placeKtvOrder(App.getMemberId(), view.getNightClubId(), view.getNightClubType(),view.getRoomId(),view.getRoomTypeName(),
                    view.getPreprice(),view.getPayprice(),view.getPrename(),view.getPhone(),view.getArriveTime(),view.getMessage(),
                    view.getGoodList());
        }

    }

    public void placeOrderWithPersonNum() {
        // Six checks run here: person count first, then time, name, phone, a non-empty goods list,
        // and room id last. Unlike placeOrder, an empty goods list here stops the request.
        if (EmptyUtils.isEmptyString(view.getPersonNum()))
            ToastUtils.showLongToast("请填写参加人数");
        else if (EmptyUtils.isEmptyString(view.getArriveTime()))
            ToastUtils.showLongToast("请选择时间");
        else if (EmptyUtils.isEmptyString(view.getPrename()))
            ToastUtils.showLongToast("请填写姓名");
        else if (EmptyUtils.isEmptyString(view.getPhone()))
            ToastUtils.showLongToast("请填写电话");
        else if (EmptyUtils.isEmptyList(view.getGoodList()))
            ToastUtils.showLongToast("请选购酒水");
        else if (EmptyUtils.isEmptyString(view.getRoomId()))
            ToastUtils.showLongToast("请选择台位");
        else {
            view.showDialogLoading();
            // Besides the person count, this call also sends getArriveDate, which placeKtvOrder
            // does not receive.
            request.placeOrder(App.getMemberId(), view.getNightClubId(), view.getNightClubType(),view.getRoomId(),view.getRoomTypeName(),
                    view.getPreprice(),view.getPayprice(),view.getPrename(),view.getPhone(),view.getPersonNum(),view.getArriveDate(),view.getArriveTime()
                    ,view.getMessage(),view.getGoodList());
        }
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry does not reshow the dialog loader.
        request.retry();
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        // An OrderInfo that arrives after the activity is gone is dropped, and placeOrderSuccess
        // is not called.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.placeOrderSuccess(orderInfo);
        }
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
}
