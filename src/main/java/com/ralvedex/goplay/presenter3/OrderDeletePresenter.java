/*
 * Deletes an order by id and type and updates a DeleteOrderView. deleteOrder shows a dialog loader
 * and passes the order id and type to the changePassword call of ChangePasswordRequest. The
 * request answers through ChangePasswordView with onDeleteOrderSuccess or an error. Success
 * reaches the view only while isActivityAlive holds; cancel, network failure and server error
 * dismiss the loader, and the two failures also show a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.ChangePasswordView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.DeleteOrderView;
import com.ralvedex.goplay.request2.ChangePasswordRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class OrderDeletePresenter extends BasePresenter implements ChangePasswordView {

    private final DeleteOrderView orderDeleteView;
    private final ChangePasswordRequest orderDeleteModel;

    public OrderDeletePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        orderDeleteView = (DeleteOrderView) baseView;
        orderDeleteModel = new ChangePasswordRequest(this);
    }

    public void deleteOrder(String orderId, String type) {
        orderDeleteView.showDialogLoading();
        // No member id is sent; the order id and type are the only arguments.
        orderDeleteModel.changePassword(orderId, type);
    }

    @Override
    public void onCancel() {
        orderDeleteView.dismissLoadingView();
        orderDeleteModel.cancel();
    }

    @Override
    public void onRetry() {
        orderDeleteView.showDialogLoading();
        // Retry brings the dialog loader back, because every failure path has already dismissed
        // it.
        orderDeleteModel.retry();
    }

    @Override
    public void onDeleteOrderSuccess() {
        if (isActivityAlive()) {
            orderDeleteView.dismissLoadingView();
            orderDeleteView.deleteOrderSuccess();
        }
    }

    @Override
    public void onNetworkError() {
        orderDeleteView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        orderDeleteView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
