/*
 * Sends a blacklist change for the current member and the baby id held by a PullToBlackView, using
 * a CancelOrderCallback with this presenter as its callback. pullToBlack records which direction
 * was asked for, so that showTip can pick the matching toast. A dialog loader is shown when the
 * request starts. It is dismissed on success, error, network failure and cancel.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PullToBlackView;
import com.ralvedex.goplay.request2.CancelOrderCallback;
import com.ralvedex.goplay.model.contract.StringTipView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class BlacklistPresenter extends BasePresenter implements StringTipView {

    private final CancelOrderCallback request;
    private final PullToBlackView view;
    /**
     * Set by each pullToBlack call before the request goes out, and read only in showTip.
     */
    private boolean pullToBlack;

    public BlacklistPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PullToBlackView) view;
        this.request = new CancelOrderCallback(this);
    }

    public void pullToBlack() {
        view.showDialogLoading();
        // status "1" adds to the blacklist, any other value removes from it
        pullToBlack = view.getStatus().equals("1");
        request.cancelOrder(App.getMemberId(), view.getBabyId(), view.getStatus());
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry does not reshow the dialog loader that the failure dismissed.
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showToast(ColorUtils.getString(R.string.network_error), new Object[0]);
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showToast(message, new Object[0]);
    }

    @Override
    public void showTip(String message) {
        // The message argument is not used. The toast text depends only on pullToBlack, and the
        // toast is shown before the activity check, so it appears even when the view is not
        // updated.
        ToastUtils.showToast(pullToBlack ? "已拉黑" : "已取消拉黑", new Object[0]);
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.pullToBlackSuccess();
        }
    }
}
