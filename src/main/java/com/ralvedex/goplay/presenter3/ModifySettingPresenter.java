/*
 * Sends a single on/off setting for the current member through a SwitchRequest and reports the
 * outcome to a ModifySettingView. modifySetting shows a dialog loader, and success comes back
 * through showReload. Network errors and server errors both call settingFail before they dismiss
 * the loader and show a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ModifySettingView;
import com.ralvedex.goplay.request2.SwitchRequest;
import com.ralvedex.goplay.model.contract.ReloadView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ModifySettingPresenter extends BasePresenter implements ReloadView {

    private final ModifySettingView view;
    private final SwitchRequest request;

    public ModifySettingPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ModifySettingView) view;
        request = new SwitchRequest(this);
    }

    public void modifySetting(boolean checked){
        view.showDialogLoading();
        // The boolean is handed straight to the request, and the presenter keeps no copy of it.
        request.toggle(App.getMemberId(),checked);
    }

    @Override
    public void onRetry() {
        request.retry();
    }

    @Override
    public void showReload() {
        // Once the activity is no longer alive, success is ignored completely, including the
        // confirmation toast.
        if (isActivityAlive()){
            view.dismissLoadingView();
            view.modifySettingSuccess();
            ToastUtils.showLongToast("设置成功!");
        }
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        // settingFail runs first on both failure paths, before the loader is dismissed.
        view.settingFail();
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        view.settingFail();
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }
}
