/*
 * Sends a nearby query through SilentRequest, using the member and city from App plus the given
 * rid and hid. No view field is kept, so nothing on screen reacts to the result or to a failure.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.request2.SilentRequest;

/**
 * Implements the callback BaseView, not the mvp BaseView that the constructor takes.
 */
public class NearbySearchPresenter extends BasePresenter implements BaseView {

    private final SilentRequest request;

    public NearbySearchPresenter(Activity activity, com.ralvedex.goplay.mvp.base.BaseView view) {
        super(activity, view);
        request = new SilentRequest(this);
    }

    public void queryNearby(String rid, String hid) {
        request.load(App.getMemberId(), App.getCityId(), rid, hid);
    }

    @Override
    public void onCancel() {
        request.cancel();
    }

    @Override
    public void onRetry() {
        request.retry();
    }

    @Override
    public void onNetworkError() {

    }


    @Override
    public void onError(int code, String message) {

    }

}
