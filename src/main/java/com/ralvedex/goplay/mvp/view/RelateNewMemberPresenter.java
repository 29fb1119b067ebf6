/*
 * Checks the phone number and SMS code from the view, shows a loading dialog and asks the
 * ConfirmActionCallback model to confirm them. Success arrives through showDismiss. Errors that go
 * through BasePresenter's showError and showErrorCode reach onNetworkError and onError. Each
 * outcome hides the loading dialog.
 */
package com.ralvedex.goplay.mvp.view;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.request2.ConfirmActionCallback;
import com.ralvedex.goplay.model.contract.DismissView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class RelateNewMemberPresenter extends BasePresenter implements DismissView {

    private final RelateNewMemberView view;

    private final ConfirmActionCallback model;

    /**
     * The view must implement RelateNewMemberView, or the cast throws ClassCastException; the
     * model is given this presenter.
     */
    public RelateNewMemberPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (RelateNewMemberView) view;
        model = new ConfirmActionCallback(this);
    }



    /**
     * Checks the phone first and the code second, and stops at the first empty one with a long
     * toast, so no request is sent and no dialog appears.
     */
    public void submitVerification() {
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入电话号码");
        } else if (EmptyUtils.isEmptyString(view.getVerification())) {
            ToastUtils.showLongToast("请输入短信验证码");
        } else {
            view.showDialogLoading();
            model.confirmAction(App.getMemberId(), view.getTelphone(), view.getVerification(), "0");
        }
    }




    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }


    @Override
    public void onRetry() {
        model.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(errorMsg);
    }


    @Override
    public void showDismiss() {
        // Skips all UI work when the activity is null or finishing, so a late result never touches
        // a closed screen.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.relatedNewMemberSuccess();
        }
    }
}
