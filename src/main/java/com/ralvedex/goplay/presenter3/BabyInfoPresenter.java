/*
 * Loads one baby's profile for the current member and shows it in a BabyInfoView2. The device
 * location is sent along when one is available. showLoading covers the request, and both failure
 * paths switch the view to an exception state carrying the request URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BabyInfoView2;
import com.ralvedex.goplay.request2.BabyInfoRequest;
import com.ralvedex.goplay.model.contract.BabyInfoListener;
import com.ralvedex.goplay.utils2.ColorUtils;

public class BabyInfoPresenter extends BasePresenter implements BabyInfoListener {
    private final BabyInfoView2 view;
    private final BabyInfoRequest model;

    public BabyInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (BabyInfoView2) view;
        model = new BabyInfoRequest(this);
    }

    public void loadBabyInfo(String babyId) {
        view.showLoading();
        // Both stay empty strings when no location is available. Otherwise the numbers become text
        // by concatenation, so a longitude of 116.4 is sent as "116.4".
        String longitude = "";
        String latitude = "";
        if (App.getBdLocation() != null) {
            longitude = App.getBdLocation().getLongitude() + "";
            latitude = App.getBdLocation().getLatitude() + "";
        }
        // Two baby ids are sent: one read from the view and one passed in by the caller, both
        // unchanged.
        model.loadBabyInfo(App.getMemberId(), view.getBabyId(), babyId, longitude, latitude);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }

    @Override
    public void onRetry() {
        view.showLoading();
        model.retry();
    }

    @Override
    public void onNetworkError() {
        view.showException(model.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.showException(model.getUrl(), msg);
    }

    @Override
    public void showBabyInfo(BabyInfoBean babyInfo) {
        if (isActivityAlive()) {
            // The loading view is dismissed before the data is set, and only while the activity is
            // alive.
            view.dismissLoadingView();
            view.setBabyInfo(babyInfo);
        }
    }

}
