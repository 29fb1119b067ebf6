/*
 * Loads pages of nightclubs for the member, sends the current location with each request, and
 * shows the results on a NightclubListView. loadNightclubs reads the location from App, shows
 * full-screen loading only on the first load and starts FavoriteClubListRequest. Pages return
 * through showNightclubPage with a flag that tells the view whether to clear its list. After the
 * first page, a failure ends the refresh through onRefreshComplete and shows a toast instead of
 * the exception screen.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.contract.NightclubPageView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.NightclubListView;
import com.ralvedex.goplay.request2.FavoriteClubListRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class NightclubListPresenter extends BasePresenter implements NightclubPageView {

    private final NightclubListView nightclubListView;
    private final FavoriteClubListRequest nightclubListModel;

    private boolean isFirstLoad = true;

    public NightclubListPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        nightclubListView = (NightclubListView) baseView;
        nightclubListModel = new FavoriteClubListRequest(this);
    }

    public void loadNightclubs(boolean refresh) {
        // Without a location both coordinates stay empty strings. Otherwise each double is turned
        // into text by string concatenation, so 116.4 becomes "116.4".
        String longitude = "", latitude = "";
        if (App.getBdLocation() != null) {
            longitude = App.getBdLocation().getLongitude() + "";
            latitude = App.getBdLocation().getLatitude() + "";
        }
        if (isFirstLoad) nightclubListView.showLoading();
        nightclubListModel.loadFavoriteClubs(App.getMemberId(), longitude, latitude, refresh);
    }

    @Override
    public void showNightclubPage(List<NightclubInfo> resultList, boolean needClear) {
        // The flag clears before the isActivityAlive check, so even a page that arrives after the
        // activity is gone ends first-load behaviour.
        isFirstLoad = false;
        if (isActivityAlive()) {
            nightclubListView.dismissLoadingView();
            nightclubListView.onRefreshComplete();
            nightclubListView.resultList(resultList, needClear);
        }
    }

    @Override
    public void onCancel() {
        nightclubListView.dismissLoadingView();
        nightclubListModel.cancel();
    }

    @Override
    public void onRetry() {
        if (isFirstLoad) nightclubListView.showLoading();
        nightclubListModel.retry();
    }

    @Override
    public void onNetworkError() {
        if (isFirstLoad) {
            nightclubListView.showException(nightclubListModel.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            nightclubListView.onRefreshComplete();
            // After the first page, the network toast uses network_error, not the retry wording
            // shown on the exception screen.
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (isFirstLoad) {
            nightclubListView.showException(nightclubListModel.getUrl(), msg);
        } else {
            nightclubListView.onRefreshComplete();
            ToastUtils.showLongToast(msg);
        }
    }
}
