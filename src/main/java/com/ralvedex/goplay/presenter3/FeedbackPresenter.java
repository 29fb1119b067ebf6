/*
 * Submits feedback text written by the member. submitFeedback first rejects empty content with a
 * toast and sends no request. Otherwise it shows a dialog loader and sends the member id and
 * content through DeleteItemRequest, whose result comes back through ToggleView. On success the
 * view is told and a completion toast is shown; every failure dismisses the loader and shows a
 * toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.ToggleView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.FeedBackView;
import com.ralvedex.goplay.request2.DeleteItemRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class FeedbackPresenter extends BasePresenter implements ToggleView {

    private final FeedBackView feedbackView;
    private final DeleteItemRequest feedbackModel;

    public FeedbackPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        this.feedbackView = (FeedBackView) baseView;
        feedbackModel = new DeleteItemRequest(this);
    }

    public void submitFeedback() {
        // The content is read from the view again when the request is built, not kept from this
        // check.
        if (EmptyUtils.isEmptyString(feedbackView.getFeedBackContent())) {
            ToastUtils.showLongToast("请填写反馈内容");
        } else {
            feedbackView.showDialogLoading();
            feedbackModel.deleteItem(App.getMemberId(), feedbackView.getFeedBackContent());
        }
    }

    @Override
    public void onRetry() {
        feedbackView.showDialogLoading();
        feedbackModel.retry();
    }

    @Override
    public void showToggle() {
        if (isActivityAlive()) {
            feedbackView.dismissLoadingView();
            feedbackView.feedBackSuccess();
            ToastUtils.showLongToast("反馈完成");
        }
    }

    @Override
    public void onCancel() {
        // Cancel stops the request first and then dismisses the loader.
        feedbackModel.cancel();
        feedbackView.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        feedbackView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        feedbackView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
