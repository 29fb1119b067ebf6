/*
 * Toggles whether the current nightclub is one of the member's favourites. toggleFavorite takes
 * the state before the tap, stores it in isFavorite and sends the inverse to ToggleSettingRequest.
 * showEnd then reports that inverse to the view as the new state. A dialog loader covers the
 * request, and every outcome dismisses it.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.model.contract.EndView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.FavoriteClubView;
import com.ralvedex.goplay.request2.ToggleSettingRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class FavoritePresenter extends BasePresenter implements EndView {

    private final FavoriteClubView favoriteView;
    private final ToggleSettingRequest favoriteModel;

    /**
     * Holds the state before the latest toggle. showEnd reads it, so a second toggle before the
     * first answer changes what the first success reports.
     */
    private boolean isFavorite;

    public FavoritePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        favoriteView = (FavoriteClubView) baseView;
        favoriteModel = new ToggleSettingRequest(this);
    }

    public void toggleFavorite(boolean isFavorite) {
        favoriteView.showDialogLoading();
        this.isFavorite = isFavorite;
        // Example: passing true (already a favourite) sends false, and on success the view
        // receives favoriteSuccess(false).
        favoriteModel.toggleSetting(App.getMemberId(), favoriteView.getNightClubId(), !isFavorite);
    }

    @Override
    public void showEnd() {
        if (isActivityAlive()) {
            favoriteView.dismissLoadingView();
            favoriteView.favoriteSuccess(!isFavorite);
        }
    }

    @Override
    public void onCancel() {
        favoriteView.dismissLoadingView();
        favoriteModel.cancel();
    }

    @Override
    public void onRetry() {
        favoriteView.showDialogLoading();
        favoriteModel.retry();
    }

    @Override
    public void onNetworkError() {
        favoriteView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        favoriteView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
