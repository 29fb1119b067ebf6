/*
 * Sends the current baby's working state through TwoFieldSubmitPresenter and reports completion
 * through BackView. There is no input to check, so the dialog opens and the request goes out at
 * once. Retries reopen the dialog, and each callback closes it.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BabyWorkStatusView;
import com.ralvedex.goplay.model.contract.BackView;
import com.ralvedex.goplay.request2.TwoFieldSubmitPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class WorkStatusPresenter extends BasePresenter implements BackView {

    private final TwoFieldSubmitPresenter presenter;
    private final BabyWorkStatusView view;

    public WorkStatusPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (BabyWorkStatusView) baseView;
        presenter = new TwoFieldSubmitPresenter(this);
    }

    public void updateWorkStatus(boolean isWorking) {
        view.showDialogLoading();
        // true is sent as "1" and false as "2"; the id comes from App.getBabyId at call time.
        presenter.submit(App.getBabyId(), (isWorking ? "1" : "2"));
    }

    @Override
    public void showBack() {
        if (isActivityAlive()) {
            // The success toast is also inside the alive check, so nothing is shown after the
            // activity is gone.
            ToastUtils.showLongToast("更改工作状态成功");
            view.dismissLoadingView();
            view.updateBabyWorkStatusSuccess();
        }
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        presenter.retry();
    }

}
