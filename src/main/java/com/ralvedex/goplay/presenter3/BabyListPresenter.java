/*
 * Loads pages of a list filtered by the view's city, gender and skills, plus the device location,
 * and shows them in a BabyListView. firstLoad controls whether the loading screen and the
 * exception states appear. After the first page arrives, errors only end the refresh silently.
 * resetFirstLoad restores the initial behaviour for the next load.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BabyListView;
import com.ralvedex.goplay.request2.BabyListRequest;
import com.ralvedex.goplay.model.contract.BabyListListener;
import com.ralvedex.goplay.utils2.ColorUtils;

import java.util.List;

public class BabyListPresenter extends BasePresenter implements BabyListListener {
    private final BabyListView view;
    private final BabyListRequest model;
    /**
     * Exposed through isFirstLoad and reset through resetFirstLoad; only showBabyList sets it to
     * false.
     */
    private boolean firstLoad = true;

    public BabyListPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (BabyListView) view;
        model = new BabyListRequest(this);
    }

    /**
     * width is sent as a string, so 2 becomes "2". refresh is passed through to the request.
     */
    public void loadBabyList(int width, boolean refresh) {
        // Coordinates stay empty strings when there is no location.
        String longitude = "";
        String latitude = "";
        if (App.getBdLocation() != null) {
            latitude = App.getBdLocation().getLatitude() + "";
            longitude = App.getBdLocation().getLongitude() + "";
        }
        if (firstLoad) {
            view.showLoading();
        }
        model.loadPage(view.getCityCode(), view.getGenderCode(),
                view.getSkills(), width + "", longitude, latitude, refresh);
    }

    @Override
    public void onCancel() {
        // onRefreshComplete is called on cancel, on both errors and on success, so the refresh
        // state is ended however the request finishes.
        view.onRefreshComplete();
        view.dismissLoadingView();
        model.cancel();
    }

    @Override
    public void onRetry() {
        if (firstLoad) {
            view.showLoading();
        }
        model.retry();
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void resetFirstLoad() {
        firstLoad = true;
    }

    @Override
    public void onNetworkError() {
        view.onRefreshComplete();
        // After the first page, a network failure shows no message at all.
        if (firstLoad) {
            view.showException(model.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.onRefreshComplete();
        if (firstLoad) {
            view.showException(model.getUrl(), msg);
        }
    }

    @Override
    public void showBabyList(List<BabyListBean> babyList, boolean hasMore) {
        // Set before the alive check, so later loads skip the loading screen even if this page was
        // never shown.
        firstLoad = false;
        if (isActivityAlive()) {
            view.onRefreshComplete();
            view.dismissLoadingView();
            view.showBabyList(babyList, hasMore);
        }
    }
}
