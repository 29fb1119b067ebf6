/*
 * Changes the member's extract password. It validates the old, new and repeat fields from the
 * view, then sends all three through SignatureHelper.md5Hex to BindRequest. A failed check shows a
 * toast and sends nothing. The loading dialog opened on submit or retry is closed on cancel, error
 * and network failure, and on success only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.contract.HideView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ModifyExtractPswView;
import com.ralvedex.goplay.request2.BindRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ModifyExtractPasswordPresenter extends BasePresenter implements HideView {


    private final ModifyExtractPswView view;
    private final BindRequest request;

    public ModifyExtractPasswordPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ModifyExtractPswView) view;
        request = new BindRequest(this);
    }


    public void submitModify() {
        // Checks run in order and stop at the first failure, so only one message shows: old empty,
        // then new empty, then repeat empty, then mismatch.
        if (EmptyUtils.isEmptyString(view.getBeforepwd())) {
            ToastUtils.showLongToast("请输入旧密码");
        } else if (EmptyUtils.isEmptyString(view.getPasswd())) {
            ToastUtils.showLongToast("请输入密码");
        } else if (EmptyUtils.isEmptyString(view.getRepasswd())) {
            ToastUtils.showLongToast("请输入重复密码");
        } else if (!view.getPasswd().equals(view.getRepasswd())) {
            ToastUtils.showLongToast("新密码和重复密码不一致");
        } else {
            view.showDialogLoading();
            // The repeat value is hashed and sent as well, even though it already equals the new
            // one.
            request.load(App.getMemberId(), SignatureHelper.md5Hex(view.getBeforepwd()), SignatureHelper.md5Hex(view.getPasswd()),
                    SignatureHelper.md5Hex(view.getRepasswd()));
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }


    @Override
    public void showHide() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.modifyExtractPswSuccess();
        }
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
