/*
 * Submits the member's edited profile fields, read from a ModifyInfoView, through a ReportRequest
 * and reports back to the same view. The request calls showClosed on success. That dismisses the
 * dialog loader and calls modifySuccess only while the activity is alive. Failures dismiss the
 * loader and show a long toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ModifyInfoView;
import com.ralvedex.goplay.request2.ReportRequest;
import com.ralvedex.goplay.model.contract.ClosedView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ModifyUserInfoPresenter extends BasePresenter implements ClosedView {

    private final ReportRequest request;
    private final ModifyInfoView view;

    public ModifyUserInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ModifyInfoView) view;
        this.request = new ReportRequest(this);
    }
    public void modifyUserInfo(){
        view.showDialogLoading();
        // Each field is read from the view at the moment of the call and passed to the request
        // without any check, so empty values go through as they are.
        request.submit(App.getMemberId(),view.getNickName(),view.getSex(),view.getTelphone(),view.getBirthday(),
               view.getDescribe());
    }
    @Override
    public void onRetry() {
        // Retry does not reshow the dialog loader, unlike the first submit.
        request.retry();
    }

    @Override
    public void showClosed() {
        if (isActivityAlive()){
            view.dismissLoadingView();
            view.modifySuccess();
        }
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }
}
