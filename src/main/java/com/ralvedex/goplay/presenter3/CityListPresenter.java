/*
 * Fetches the city list and passes it to a CityListView. The view's inline loading state covers
 * the first load and each retry. Failures go to showException with the request URL, so the error
 * shown is tied to this request. The response reaches getCityListSuccess only while the activity
 * is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.CityListView;
import com.ralvedex.goplay.model.contract.CityListListener;
import com.ralvedex.goplay.request2.CityListRequest;
import com.ralvedex.goplay.utils2.ColorUtils;

public class CityListPresenter extends BasePresenter implements CityListListener {
    private CityListRequest request;
    private CityListView view;

    public CityListPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (CityListView) view;
        request = new CityListRequest(this);
    }

    @Override
    public void onRetry() {
        view.showLoading();
        request.retry();
    }

    public void loadCityList() {
        view.showLoading();
        // All three arguments are empty strings, so this presenter sends no values of its own with
        // the request.
        request.loadCityList("", "", "");
    }

    @Override
    public void showCityList(CityListResponse response) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.getCityListSuccess(response);
        }
    }

    @Override
    public void onCancel() {
        // The request is cancelled before the loading state closes.
        this.request.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        // code is ignored; the server message and the request URL go to the view.
        view.showException(request.getUrl(), message);
    }
}
