/*
 * Loads recommended nightclubs for the view's city and the last known location, and shows them as
 * a list. firstLoad chooses between the full-screen loading and exception pages before the first
 * result and lighter feedback after it. The flag can also be set from outside, so a screen can
 * return to full-screen mode. Each result goes to the view's showClubList.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.contract.NightclubSearchView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ClubSearchView;
import com.ralvedex.goplay.request2.NightClubListRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class NightclubListPresenter2 extends BasePresenter implements NightclubSearchView {

    private final ClubSearchView view;
    private final NightClubListRequest request;
    // Full-screen loading and error pages are only used until the first result arrives
    private boolean firstLoad = true;
    // The home tab shows the first five recommended clubs, as the older home did
    private static final int PAGE_SIZE = 5;

    public NightclubListPresenter2(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ClubSearchView) view;
        request = new NightClubListRequest(this);
    }


    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void onRetry() {
        // Retry shows the full-screen loading page whatever firstLoad is.
        view.showLoading();
        request.retry();
    }

    public void loadNightclubs(boolean isRefresh) {
        if (firstLoad) {
            view.showLoading();
        }
        // The request hands these on as Nightclub/recommend's citycode, longitude and latitude
        BDLocation location = App.getBdLocation();
        request.loadNightClubs(App.getMemberId(), view.getCityId(),
                location == null ? "" : "" + location.getLongitude(),
                location == null ? "" : "" + location.getLatitude(), PAGE_SIZE, isRefresh);
    }


    @Override
    public void showSearchNightclubs(List<NightclubInfo> lists, boolean hasMore) {
        // Only the first result dismisses the loading page and switches firstLoad off; later pages
        // go straight to the list.
        if (firstLoad) {
            view.dismissLoadingView();
            firstLoad = false;
        }
        view.showClubList(lists, hasMore);
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }


    @Override
    public void onNetworkError() {
        if (firstLoad) {
            view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            view.dismissLoadingView();
            // After the first load, a network failure shows the retry wording in a toast, not the
            // plain network-error text.
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        }
    }

    @Override
    public void onError(int code, String message) {
        if (firstLoad) {
            view.showException(request.getUrl(), message);
        } else {
            view.dismissLoadingView();
            ToastUtils.showLongToast(message);
        }
    }
}
