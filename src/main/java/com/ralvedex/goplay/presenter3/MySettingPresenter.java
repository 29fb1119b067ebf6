/*
 * Loads the current member's settings with MySettingRequest and shows them on the screen. The
 * full-screen loading page is used on load and retry. On a network or server failure it is
 * replaced by the exception page, built from the request's URL and a message, rather than by a
 * toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.model.contract.SettingDetailView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.MySettingView;
import com.ralvedex.goplay.request2.MySettingRequest;
import com.ralvedex.goplay.utils2.ColorUtils;

public class MySettingPresenter extends BasePresenter implements SettingDetailView {

    private final MySettingView view;
    private final MySettingRequest request;

    public MySettingPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (MySettingView) view;
        request = new MySettingRequest(this);
    }

    @Override
    public void onRetry() {
        view.showLoading();
        request.retry();
    }

    /**
     * Shows the full-screen loading page on every call; there is no first-load flag here.
     */
    public void loadMySetting(){
        view.showLoading();
        request.load(App.getMemberId());
    }

    @Override
    public void showSettingDetail(GetMySettingResponse bean) {
        // A result that arrives after the activity has died is dropped, and the loading page is
        // left as it is.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.getMySettingSuccess(bean);
        }
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }


    @Override
    public void onNetworkError() {
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry).toString());
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(), message);
    }
}
