/*
 * Runs an app update check and reports the result to an AppVersionView. checkAppVersion reads the
 * current version name and code from the view and passes them to a CheckUpdateRequest, which was
 * built with this presenter as its listener. The listener callbacks then send the outcome back to
 * the view. The showLoading flag is set on each check and read by every callback. With it false,
 * the check opens and closes no loading dialog and shows no error toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.response.AppVersionBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.AppVersionView;
import com.ralvedex.goplay.model.contract.AppVersionListener;
import com.ralvedex.goplay.request2.CheckUpdateRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class AppVersionPresenter extends BasePresenter implements AppVersionListener {
    private final AppVersionView view;
    private final CheckUpdateRequest request;
    /**
     * Set by the latest checkAppVersion call, so a second call made before the first answers
     * changes what the first check's callbacks do.
     */
    private boolean showLoading;

    public AppVersionPresenter(Activity activity, BaseView view) {
        super(activity, view);
        // The cast throws ClassCastException unless the view passed in implements AppVersionView.
        this.view = (AppVersionView) view;
        request = new CheckUpdateRequest(this);
    }

    public void checkAppVersion(boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            view.showDialogLoading();
        }
        request.checkUpdate(view.getAppVersion(), view.getAppVersionCode());
    }

    @Override
    public void showAppVersion(AppVersionBean bean) {
        if (isActivityAlive()) {
            if (showLoading) {
                view.dismissLoadingView();
            }
            // bean is dereferenced for isUpgrade(), so a null result would throw here; the upgrade
            // flag travels separately from the bean to updateInfo.
            view.updateInfo(bean, bean.isUpgrade());
        }
    }

    @Override
    public void onCancel() {
        if (showLoading) {
            view.dismissLoadingView();
        }
        request.cancel();
    }

    @Override
    public void onRetry() {
        if (showLoading) {
            view.showDialogLoading();
        }
        // The dialog reopens only for a visible check, which matches the earlier
        // checkAppVersion(true) call that opened it.
        request.retry();
    }

    @Override
    public void onNetworkError() {
        if (showLoading) {
            view.dismissLoadingView();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void onError(int code, String message) {
        if (showLoading) {
            view.dismissLoadingView();
            ToastUtils.showLongToast(message);
        }
    }
}
