/*
 * Checks that a new password and its repeat were entered and match on a SetExtractPswView, then
 * sends them through ThreeFieldPostPresenter with the member id. Completion comes back through
 * DoneNoticeView as a success signal that carries no data. Network errors use the
 * network_error_retry string rather than network_error.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.SetExtractPswView;
import com.ralvedex.goplay.model.contract.DoneNoticeView;
import com.ralvedex.goplay.request2.ThreeFieldPostPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ResetPasswordPresenter2 extends BasePresenter implements DoneNoticeView {

    private final ThreeFieldPostPresenter presenter;
    private final SetExtractPswView view;

    public ResetPasswordPresenter2(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (SetExtractPswView) baseView;
        presenter = new ThreeFieldPostPresenter(this);
    }

    public void resetPassword() {
        if (EmptyUtils.isEmptyString(view.getPassword())) {
            ToastUtils.showLongToast("请输入新密码");
        } else if (EmptyUtils.isEmptyString(view.getRepassword())) {
            ToastUtils.showLongToast("请输入重复密码");
        } else if (!view.getPassword().equals(view.getRepassword())) {
            ToastUtils.showLongToast("两次输入的密码不一致");
        } else {
            view.showDialogLoading();
            // The text goes through SignatureHelper.md5Hex before sending. Both password slots
            // receive the digest of the repeat field, which equals the first field after the check
            // above.
            presenter.submit(App.getMemberId(), SignatureHelper.md5Hex(view.getRepassword()), SignatureHelper.md5Hex(view.getRepassword()));
        }
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        presenter.retry();
    }

    @Override
    public void showDoneNotice() {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.setExtractPswSuccess();
        }
    }

    @Override
    public void onCancel() {
        presenter.cancel();
        view.dismissLoadingView();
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

}
