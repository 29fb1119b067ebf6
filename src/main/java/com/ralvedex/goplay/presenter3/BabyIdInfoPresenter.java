/*
 * Sends a name and a card number from a BabyIdInfoView, together with the member and baby ids,
 * through a four-field update request. A dialog covers the request. Success shows a fixed toast,
 * closes the dialog and notifies the view. Failures close the dialog and toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BabyIdInfoView;
import com.ralvedex.goplay.request2.FourFieldUpdatePresenter;
import com.ralvedex.goplay.model.contract.BabyIdInfoContract;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class BabyIdInfoPresenter extends BasePresenter implements BabyIdInfoContract {
    private final BabyIdInfoView view;
    private final FourFieldUpdatePresenter model;

    public BabyIdInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (BabyIdInfoView) view;
        model = new FourFieldUpdatePresenter(this);
    }

    public void submitBabyIdInfo() {
        view.showDialogLoading();
        // Name and card number are not checked here; they go out exactly as the view returns them.
        model.updateInfo(App.getMemberId(), App.getBabyId(),
                view.getName(), view.getCardNo());
    }

    @Override
    public void onSubmitSuccess() {
        if (isActivityAlive()) {
            // The toast comes before the dialog is dismissed and the view is notified, and all of
            // it runs only while the activity is alive.
            ToastUtils.showLongToast("身份证相关信息提交成功");
            view.dismissLoadingView();
            view.babyIdInfoSubmitSuccess();
        }
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }
}
