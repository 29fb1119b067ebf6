/*
 * Loads a paged list of nightclubs, filtered by location, club type, city, area and sort order,
 * into a ClubListView. Two fields carry state between calls. firstPage decides whether loading and
 * errors use the full-screen loading and exception states, or, once any page has arrived, only end
 * the refresh indicator and show a toast. refreshing records whether the current load restarts the
 * list and is passed back with the results. For example, loadNightclubs(true) shows loading; after
 * success, loadNightclubs(false) shows none, and a failure then shows a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ClubListView;
import com.ralvedex.goplay.model.contract.NightclubListListener;
import com.ralvedex.goplay.request2.NightclubPageCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class NightclubListPresenter3 extends BasePresenter implements NightclubListListener {
    private final ClubListView view;
    private final NightclubPageCallback request;
    /**
     * Cleared by the first successful response, even one that arrives after the activity is gone;
     * no method here sets it back to true.
     */
    private boolean firstPage = true;
    /**
     * Overwritten on each load, so the value passed back with results is that of the most recent
     * loadNightclubs call.
     */
    private boolean refreshing;

    public NightclubListPresenter3(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ClubListView) view;
        request = new NightclubPageCallback(this);
    }

    public void loadNightclubs(final boolean refreshing) {
        this.refreshing = refreshing;
        if (firstPage) {
            view.showLoading();
        }
        // The refreshing flag is also sent to the request itself, in addition to being stored
        // here.
        request.load(App.getMemberId(), view.getLongitude(), view.getLatitude(), view
                .getNightClubType(), view.getCityCode(), view.getAreaid(), view.getSort(),
                refreshing);
    }

    @Override
    public void onRetry() {
        if (firstPage) {
            view.showLoading();
        }
        request.retry();
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onNetworkError() {
        if (firstPage) {
            // Before any page has arrived the failure takes over the screen; after that, the list
            // already shown stays and only the refresh indicator ends.
            view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            view.onRefreshComplete();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void onError(int code, String message) {
        // Unlike onNetworkError, the loading view closes first whichever branch follows; code is
        // ignored.
        view.dismissLoadingView();
        if (firstPage) {
            view.showException(request.getUrl(), message);
        } else {
            view.onRefreshComplete();
            ToastUtils.showLongToast(message);
        }
    }

    @Override
    public void showNightclubList(List<NightclubInfo> datas, boolean hasMore) {
        // Cleared before the liveness check, so later loads skip the full-screen loading state
        // even if this response was not shown.
        firstPage = false;
        if (isActivityAlive()) {
            view.onRefreshComplete();
            view.dismissLoadingView();
            // The request's hasMore says whether more pages follow; the stored refreshing value says
            // whether the list was started anew.
            view.getClubListSuccess(datas, hasMore, refreshing);
        }
    }
}
