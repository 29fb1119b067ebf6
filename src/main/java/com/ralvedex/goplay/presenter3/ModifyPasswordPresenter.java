/*
 * Changes the member's login password. submitModify validates the fields on the view, then passes
 * the old, new and repeat values to EditProfileRequest. Any failed check shows a toast and sends
 * nothing. The dialog loading indicator opened on submit is closed on cancel, error and network
 * failure, and on success only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.ShowView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ModifyPswView;
import com.ralvedex.goplay.request2.EditProfileRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ModifyPasswordPresenter extends BasePresenter implements ShowView {

    private final ModifyPswView view;
    private final EditProfileRequest request;

    public ModifyPasswordPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ModifyPswView) view;
        request = new EditProfileRequest(this);
    }


    public void submitModify() {
        if (EmptyUtils.isEmptyString(view.getOldPsw())) {
            ToastUtils.showLongToast("请输入账号密码");
        } else if (EmptyUtils.isEmptyString(view.getPsw())) {
            ToastUtils.showLongToast("请输入新密码");
        } else if (view.getPsw().trim().length() < 6) {
            ToastUtils.showLongToast("请输入6-16位密码");
        } else if (EmptyUtils.isEmptyString(view.getRepsw())) {
            ToastUtils.showLongToast("请再次输入新密码");
        } else if (!view.getPsw().trim().equals(view.getRepsw().trim())) {
            // This message uses the short toast; every other message here uses the long one.
            ToastUtils.showToast("两次密码输入不一致");
        } else {
            view.showDialogLoading();
            request.load(App.getMemberId(), view.getOldPsw(), view.getPsw(), view.getRepsw());
        }
    }

    @Override
    public void showShow() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.modifyPswSuccess();
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {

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
