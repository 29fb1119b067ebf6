/*
 * Records a search keyword for the logged-in member and city through ThreeFieldSubmitPresenter and
 * ignores every outcome.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.request2.ThreeFieldSubmitPresenter;

/**
 * It implements the BaseView from model.callback, while the constructor takes the one from
 * mvp.base.
 */
public class SearchPresenter extends BasePresenter implements BaseView {

    /**
     * Field initializers run after super returns, so the request object is built once the base
     * presenter is set up.
     */
    private final ThreeFieldSubmitPresenter presenter = new ThreeFieldSubmitPresenter(this);

    public SearchPresenter(Activity activity, com.ralvedex.goplay.mvp.base.BaseView baseView) {
        super(activity, baseView);
    }

    public void saveKeyword(String keyword) {
        // Guests send nothing.
        if (App.isLogined()) {
            presenter.submit(App.getMemberId(), App.getCityId(), keyword);
        }
    }

    @Override
    public void onCancel() {
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError(int code, String msg) {

    }

}
