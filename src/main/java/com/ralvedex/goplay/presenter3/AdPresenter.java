/*
 * Loads an ad list for the current member and city through an AdRequest and passes the results to
 * an AdListView. The request is built with this presenter as its callback, so AdRequest reports
 * back through showAds, onNetworkError or onError. The showLoading flag starts true and is cleared
 * after the first result is shown. While it is set, loads show the full loading view and errors go
 * to showException. Once it is cleared, errors dismiss the loader and show a long toast instead.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.AdListView;
import com.ralvedex.goplay.request2.AdRequest;
import com.ralvedex.goplay.model.contract.AdView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class AdPresenter extends BasePresenter implements AdView {

    private final AdRequest request;
    private final AdListView view;
    /**
     * Starts true. showAds sets it to false after the first result it shows, and setShowLoading
     * can set it either way.
     */
    private boolean showLoading = true;

    public AdPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (AdListView) view;
        request = new AdRequest(this);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onRetry() {
        if (showLoading)
            view.showLoading();
        request.retry();
    }

    public void loadAds() {
        if (showLoading)
            view.showLoading();
        request.load(App.getMemberId(),"1","all",App.getCityId());
    }


    @Override
    public void showAds(List<ADBean> ads) {
        // When isActivityAlive() reports false, the ads are dropped and no view method runs,
        // including onRefreshComplete.
        if (isActivityAlive()) {
            if (showLoading) {
                view.dismissLoadingView();
                showLoading = false;
            }
            view.showAdList(ads);
            view.onRefreshComplete();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling also ends the refresh indicator and dismisses the loading view.
        request.cancel();
        view.onRefreshComplete();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.onRefreshComplete();
        // While the first load is still pending, the error goes to showException together with the
        // request URL. After that, the loader is dismissed and a toast is shown instead.
        if (showLoading)
            view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        else {
            view.dismissLoadingView();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        }
    }

    @Override
    public void onError(int code, String message) {
        view.onRefreshComplete();
        if (showLoading)
            view.showException(request.getUrl(), message);
        else {
            view.dismissLoadingView();
            ToastUtils.showLongToast(message);
        }
    }
}
