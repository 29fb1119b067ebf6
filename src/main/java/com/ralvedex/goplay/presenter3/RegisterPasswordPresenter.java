/*
 * Validates a new password and its confirmation from a SetPswView, then sends them with the member
 * id and phone through LoginPresenter. A LoginBean comes back through LoginBeanView. The checks
 * run in a fixed order and stop at the first failure with a toast. On success the LoginBean
 * content is not used; the view is only told that setting the password succeeded.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.SetPswView;
import com.ralvedex.goplay.model.contract.LoginBeanView;
import com.ralvedex.goplay.request2.LoginPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class RegisterPasswordPresenter extends BasePresenter implements LoginBeanView {

    private final LoginPresenter presenter;
    private final SetPswView view;

    public RegisterPasswordPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (SetPswView) baseView;
        presenter = new LoginPresenter(this);
    }

    public void setPassword() {
        // An empty phone number produces the generic setup-failure toast rather than a field
        // prompt.
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("密码设置失败");
        } else if (EmptyUtils.isEmptyString(view.getPassWord())) {
            ToastUtils.showLongToast("请输入密码");
        } else if (EmptyUtils.isEmptyString(view.getRepassword())) {
            ToastUtils.showLongToast("请再次输入密码");
        } else if (view.getPassWord().length() < 6) {
            ToastUtils.showLongToast("请输入6-16位密码");
        } else if (!view.getPassWord().trim().equals(view.getRepassword().trim())) {
            ToastUtils.showLongToast("两次密码输入不一致");
        } else {
            view.showDialogLoading();
            presenter.login(App.getMemberId(), view.getTelphone(), view.getPassWord(), view.getRepassword());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showLoginBean(LoginBean loginBean) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.setPswSuccess();
        }
    }

}
