/*
 * Loads one nightclub's detail for the member id held by App. loadNightclubInfo reads the club id,
 * club type, longitude and latitude from the ClubDetailView2 and sends them through a
 * NightclubDetailCallback that reports back to this presenter. On success, the single
 * NightclubInfo result is split into the club info and its date list, which are set on the view in
 * that order. Failures go to showException with the request URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ClubDetailView2;
import com.ralvedex.goplay.model.contract.NightclubDetailListener;
import com.ralvedex.goplay.request2.NightclubDetailCallback;
import com.ralvedex.goplay.utils2.ColorUtils;

public class NightclubInfoPresenter extends BasePresenter implements NightclubDetailListener {
    private final NightclubDetailCallback request;
    private final ClubDetailView2 view;

    public NightclubInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ClubDetailView2) view;
        request = new NightclubDetailCallback(this);
    }

    public void loadNightclubInfo() {
        view.showLoading();
        // Longitude is passed before latitude here, so the request's parameters must follow that
        // order.
        request.load(App.getMemberId(), view.getNightClubId(), view.getNightClubType(), view
                .getLongitude(), view.getLatitude
                ());
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        // The inline loading state is not closed here; showException receives the URL so the error
        // shown is tied to this request.
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(), message);
    }

    @Override
    public void showNightclubDetail(NightclubInfo info) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.setClubInfo(info);
            // The date list comes from the same result, so info must be non-null or both calls
            // throw.
            view.setDateData(info.getDatelist());
        }
    }
}
