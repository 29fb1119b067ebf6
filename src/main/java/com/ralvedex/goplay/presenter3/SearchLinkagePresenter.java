/*
 * Fetches search suggestions for the current member and city, then passes recommendations and
 * history to the view through two separate callbacks. No loading dialog is shown and failures
 * produce nothing, so the screen keeps whatever lists it already had. Each callback forwards its
 * list only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.response.SearchLinkageHistroyBean;
import com.ralvedex.goplay.bean2.response.SearchLinkageRecommendBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.model.contract.SearchLinkageView;

import java.util.List;

public class SearchLinkagePresenter extends BasePresenter implements SearchLinkageView {

    /**
     * Both fields are fully qualified because this class and its callback interface share simple
     * names with them.
     */
    private final com.ralvedex.goplay.request2.SearchLinkagePresenter presenter;
    private final com.ralvedex.goplay.mvp.view.SearchLinkageView view;

    public SearchLinkagePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (com.ralvedex.goplay.mvp.view.SearchLinkageView) baseView;
        presenter = new com.ralvedex.goplay.request2.SearchLinkagePresenter(this);
    }

    public void loadLinkage() {
        // There is no input check; the member and city ids are read from App at call time.
        presenter.search(App.getMemberId(), App.getCityId());
    }

    @Override
    public void onCancel() {
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    /**
     * Errors produce no toast and no view update.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void showRecommends(List<SearchLinkageRecommendBean> recommendBeans) {
        if (isActivityAlive()) {
            view.recommendList(recommendBeans);
        }
    }

    @Override
    public void showHistory(List<SearchLinkageHistroyBean> linkageHistroyBeans) {
        if (isActivityAlive()) {
            view.historyList(linkageHistroyBeans);
        }
    }

}
