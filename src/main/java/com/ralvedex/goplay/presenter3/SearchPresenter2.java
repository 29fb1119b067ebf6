/*
 * Searches for nightclubs of one type in the current city and hands the results to a SearchView.
 * search builds coordinates from App's location, if there is one. It sends them with the member
 * id, city id and type through a NightclubListCallback that reports back to this presenter. This
 * presenter opens and closes no loading state. Failures go to showException with the request URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.SearchView;
import com.ralvedex.goplay.model.contract.NightclubListAllListener;
import com.ralvedex.goplay.request2.NightclubListCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.CoordinateUtils;

import java.util.List;

public class SearchPresenter2 extends BasePresenter implements NightclubListAllListener {
    private final SearchView view;
    private final NightclubListCallback request;

    public SearchPresenter2(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (SearchView) view;
        request = new NightclubListCallback(this);
    }

    public void search(String nightclubType) {
        // Without a location both coordinates stay empty strings, and the search is sent with
        // them.
        String lat = "";
        String lng = "";
        if (App.getBdLocation() != null) {
            // CoordinateUtils.format turns each double into the string that is sent; latitude and
            // longitude are read from the same location object.
            lat = CoordinateUtils.format(App.getBdLocation().getLatitude());
            lng = CoordinateUtils.format(App.getBdLocation().getLongitude());
        }
        // Latitude comes before longitude in this call, and the city id is read from App rather
        // than from the view.
        request.load(App.getMemberId(), lat, lng, App.getCityId(), nightclubType);
    }


    @Override
    public void onCancel() {
        // Only the request is cancelled; no view state needs closing because none was opened.
        request.cancel();
    }

    @Override
    public void onRetry() {
        request.retry();
    }


    @Override
    public void onNetworkError() {
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(), message);
    }

    @Override
    public void showNightclubs(List<NightclubInfo> datas) {
        if (isActivityAlive()) {
            // Results reach searchSuccess only while isActivityAlive() is true; otherwise they are
            // dropped.
            view.searchSuccess(datas);
        }
    }
}
