/*
 * Loads the current baby's detail and spreads the pieces over a MediaView through five callbacks:
 * name and card number, head image, image list, video list and three card image URLs. firstLoad
 * decides between showLoading with an exception state, or a dialog with toasts. It turns false
 * only in showImageUrl, which is also the only callback that dismisses the loading view.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ImageBean;
import com.ralvedex.goplay.bean2.response.VideoBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.MediaView;
import com.ralvedex.goplay.request2.BabyDetailRequest;
import com.ralvedex.goplay.model.contract.ImageVideoListener;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class BabyDetailPresenter extends BasePresenter implements ImageVideoListener {
    private final MediaView view;
    private final BabyDetailRequest model;
    /**
     * Stays true until a head image URL arrives; the other show callbacks leave it unchanged.
     */
    private boolean firstLoad = true;

    public BabyDetailPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (MediaView) view;
        model = new BabyDetailRequest(this);
    }

    public void loadBabyDetail() {
        // Example: the first call uses showLoading. Once a head image has arrived, a reload shows
        // a dialog instead and keeps the current content.
        if (firstLoad) {
            view.showLoading();
        } else {
            view.showDialogLoading();
        }
        model.loadBabyDetail(App.getBabyId());
    }


    @Override
    public void onRetry() {
        if (firstLoad) {
            view.showLoading();
        } else {
            view.showDialogLoading();
        }
        model.retry();
    }

    @Override
    public void onCancel() {
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        // On first load, a network failure shows the exception state with the retry text. Later
        // failures only toast the plain network_error string.
        if (firstLoad) {
            view.showException(model.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (firstLoad) {
            view.showException(model.getUrl(), msg);
        } else {
            ToastUtils.showLongToast(msg);
        }
    }

    @Override
    public void showTwoUrls(String trueName, String cardCode) {
        if (isActivityAlive()) {
            view.getNameAndCardIdSuccess(trueName, cardCode);
        }
    }

    @Override
    public void showImageUrl(String imageUrl) {
        // Set before the alive check, so the flag flips even when the view is no longer updated.
        firstLoad = false;
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.getHeadSuccess(imageUrl);
        }
    }

    @Override
    public void showImageList(List<ImageBean> imageList) {
        if (isActivityAlive()) {
            view.getImageSuccess(imageList);
        }
    }

    @Override
    public void showVideoList(List<VideoBean> videoList) {
        if (isActivityAlive()) {
            view.getVideoSuccess(videoList);
        }
    }

    @Override
    public void showThreeUrls(String cardFImgUrl, String cardScImgUrl, String cardZImgUrl) {
        if (isActivityAlive()) {
            view.getCardInfoSuccess(cardFImgUrl, cardScImgUrl, cardZImgUrl);
        }
    }
}
