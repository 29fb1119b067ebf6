/*
 * Sends a favourite flag for a given baby, with the member id, through a toggle request and passes
 * the flag from the callback to a FavoriteBabyView. A dialog covers the request. Failures close it
 * and show a long toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.FavoriteBabyView;
import com.ralvedex.goplay.request2.ToggleRequest;
import com.ralvedex.goplay.model.contract.FlagView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class FavoriteBabyPresenter extends BasePresenter implements FlagView {
    private final FavoriteBabyView view;
    private final ToggleRequest model;

    public FavoriteBabyPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (FavoriteBabyView) view;
        model = new ToggleRequest(this);
    }

    public void favoriteBaby(String babyId, boolean favorite) {
        view.showDialogLoading();
        // The favourite argument is sent as given; the presenter does not look up the current
        // state.
        model.toggle(App.getMemberId(), babyId, favorite);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        // Uses the plain network_error string rather than the retry variant.
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int errorCode, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showFlag(boolean flag) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The view receives the flag from this callback, not the favourite argument given to
            // favoriteBaby.
            view.favoriteBabyResult(flag);
        }
    }
}
