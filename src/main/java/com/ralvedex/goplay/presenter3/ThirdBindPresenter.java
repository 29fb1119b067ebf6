/*
 * Binds a third-party id and login mode to the current member through a BindThirdCallback.
 * bindThirdParty sends an empty confirm argument and bindThirdPartyConfirm sends "1". Both refuse
 * to send when the id or the mode is empty. The callback answers through showBoolString, and its
 * boolean decides whether the view shows a tip message or is told the binding succeeded.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.RelateThirdView;
import com.ralvedex.goplay.request2.BindThirdCallback;
import com.ralvedex.goplay.model.contract.BoolStringView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ThirdBindPresenter extends BasePresenter implements BoolStringView {
    private final RelateThirdView view;
    private final BindThirdCallback request;

    public ThirdBindPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (RelateThirdView) view;
        request = new BindThirdCallback(this);
    }
    public void bindThirdParty() {
        // Both values must be non-empty. If either one is empty, the same generic failure toast
        // used by bindThirdPartyConfirm appears and no loader starts.
        if (EmptyUtils.isEmptyString(view.getThirdId()) || EmptyUtils.isEmptyString(view.getLoginMode())) {
            ToastUtils.showLongToast("绑定失败,请重试");
        } else {
            view.showDialogLoading();
            // The empty last argument is the only difference from bindThirdPartyConfirm, which
            // sends "1".
            request.bindThirdParty(App.getMemberId(), view.getThirdId(), view.getLoginMode(),"");
        }
    }

    public void bindThirdPartyConfirm(){
        if (EmptyUtils.isEmptyString(view.getThirdId()) || EmptyUtils.isEmptyString(view.getLoginMode())) {
            ToastUtils.showLongToast("绑定失败,请重试");
        } else {
            view.showDialogLoading();
            request.bindThirdParty(App.getMemberId(), view.getThirdId(), view.getLoginMode(),"1");
        }
    }

    @Override
    public void showBoolString(boolean isConfirm, String msg) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // When isConfirm is true the message goes to showTips and relatedThirdSuccess is not
            // called. Otherwise msg is not used.
            if (isConfirm) {
                view.showTips(msg);
            } else {
                view.relatedThirdSuccess();
            }
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry does not reshow the dialog loader.
        request.retry();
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
