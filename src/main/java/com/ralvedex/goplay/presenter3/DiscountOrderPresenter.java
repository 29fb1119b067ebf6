/*
 * Updates the status of a discount order for the current member. updateDiscountOrderStatus shows a
 * dialog loader and passes the member id, order id and status to UpdateProfileRequest, which
 * answers through NoopView. showNoop reports success to the DiscountOrderView only while
 * isActivityAlive holds, and errors dismiss the loader and show a toast. The constructor casts the
 * view to DiscountOrderView, so any other BaseView fails there with a ClassCastException.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.NoopView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.DiscountOrderView;
import com.ralvedex.goplay.request2.UpdateProfileRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class DiscountOrderPresenter extends BasePresenter implements NoopView {

    private final DiscountOrderView discountOrderView;
    private final UpdateProfileRequest discountOrderModel;

    public DiscountOrderPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        discountOrderView = (DiscountOrderView) baseView;
        discountOrderModel = new UpdateProfileRequest(this);
    }

    public void updateDiscountOrderStatus(String orderId, String status) {
        discountOrderView.showDialogLoading();
        discountOrderModel.updateProfile(App.getMemberId(), orderId, status);
    }

    @Override
    public void showNoop() {
        if (isActivityAlive()) {
            discountOrderView.dismissLoadingView();
            discountOrderView.discountOrderUpdateStatusSuccess();
        }
    }

    @Override
    public void onCancel() {
        discountOrderView.dismissLoadingView();
        discountOrderModel.cancel();
    }

    @Override
    public void onRetry() {
        discountOrderView.showDialogLoading();
        discountOrderModel.retry();
    }

    @Override
    public void onNetworkError() {
        discountOrderView.dismissLoadingView();
        // Network failures toast the fixed network_error string, while server errors toast the
        // message they carry.
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        discountOrderView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
