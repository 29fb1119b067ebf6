/*
 * Deletes a photo or a video of the current baby by its guid through a pair request. deleteImage
 * and deleteVideo differ only in the deleteType they record, 1 or 2. Both store the list position,
 * so the success callback can tell the view which kind was deleted and at which position.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ImageDeleteView;
import com.ralvedex.goplay.request2.PairRequest;
import com.ralvedex.goplay.model.contract.ImageDeleteContract;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ImageDeletePresenter extends BasePresenter implements ImageDeleteContract {
    private final ImageDeleteView view;
    private final PairRequest model;
    /**
     * 1 is set by deleteImage and 2 by deleteVideo. It is 0 before any call, in which case
     * onDeleteSuccess shows no toast.
     */
    private int deleteType;
    /**
     * The caller's index, passed back unchanged to imageDeleteSuccess.
     */
    private int position;

    public ImageDeletePresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ImageDeleteView) view;
        model = new PairRequest(this);
    }

    public void deleteImage(String imageGuidId, int position) {
        this.position = position;
        deleteType = 1;
        view.showDialogLoading();
        // The same request is used for both kinds; only the local fields tell them apart.
        model.pair(App.getBabyId(), imageGuidId);
    }

    public void deleteVideo(String imageGuidId, int position) {
        this.position = position;
        deleteType = 2;
        view.showDialogLoading();
        model.pair(App.getBabyId(), imageGuidId);
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }

    @Override
    public void onDeleteSuccess() {
        if (isActivityAlive()) {
            if (deleteType == 2) {
                ToastUtils.showLongToast("生活短视频删除成功");
            }
            if (deleteType == 1) {
                ToastUtils.showLongToast("生活照删除成功");
            }
            view.dismissLoadingView();
            view.imageDeleteSuccess(deleteType, position);
        }
    }

    @Override
    public void onCancel() {
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        // The toast is shown before the dialog is dismissed, the same order as in onError.
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        view.dismissLoadingView();
    }

    @Override
    public void onError(int errorCode, String msg) {
        ToastUtils.showLongToast(msg);
        view.dismissLoadingView();
    }
}
