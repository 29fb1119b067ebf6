/*
 * Updates an order's status by id for the member and reports the result to a SimpleActionView.
 * updateOrderStatus shows a dialog loader and calls submitFeedback on SubmitFeedbackRequest with
 * the member id and order id. Success comes back through showClear, which tells the view only
 * while isActivityAlive holds. Each failure dismisses the loader and shows a toast: the fixed
 * network_error string for network problems, the server's message otherwise.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.ClearView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.SimpleActionView;
import com.ralvedex.goplay.request2.SubmitFeedbackRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class OrderStatusPresenter extends BasePresenter implements ClearView {

    private final SimpleActionView orderStatusView;
    private final SubmitFeedbackRequest orderStatusModel;

    public OrderStatusPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        orderStatusView = (SimpleActionView) baseView;
        orderStatusModel = new SubmitFeedbackRequest(this);
    }

    public void updateOrderStatus(String id) {
        orderStatusView.showDialogLoading();
        orderStatusModel.submitFeedback(App.getMemberId(), id);
    }

    @Override
    public void showClear() {
        if (isActivityAlive()) {
            orderStatusView.dismissLoadingView();
            // The view gets no data from the request, only the success call.
            orderStatusView.showSuccess();
        }
    }

    @Override
    public void onRetry() {
        orderStatusView.showDialogLoading();
        orderStatusModel.retry();
    }

    @Override
    public void onCancel() {
        // Cancel stops the request first and then dismisses the loader.
        orderStatusModel.cancel();
        orderStatusView.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        orderStatusView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        orderStatusView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
