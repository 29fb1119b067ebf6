/*
 * Uploads identity images for the current baby and reports the result to an IdentityImgView.
 * identityType is stored for each call so the success and network-error callbacks can tell the
 * view which upload finished. For card uploads, each non-empty path must point to an existing
 * file; a missing file stops the upload with a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.IdentityImgView;
import com.ralvedex.goplay.request2.AddIdentityImgPresenter;
import com.ralvedex.goplay.model.contract.AddIdentityImgListener;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.io.File;

public class IdentityImgPresenter extends BasePresenter implements AddIdentityImgListener {

    private final IdentityImgView view;
    private final AddIdentityImgPresenter model;
    /**
     * Set at the start of every upload, so the callbacks report the type from the most recent
     * call.
     */
    private int identityType;

    public IdentityImgPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (IdentityImgView) view;
        model = new AddIdentityImgPresenter(this);
    }

    /**
     * Type 1 sends only headPath, with empty card image paths. Any other type sends the three
     * paths and an empty headPath.
     */
    public void uploadIdentityImg(int identityType, String frontPath, String antiPath,
                                  String handPath, String headPath) {
        this.identityType = identityType;
        // In this branch headPath is not checked for existence.
        if (identityType == 1) {
            view.showDialogLoading();
            model.uploadIdentityImages(App.getBabyId(), "", "", "", headPath);
        } else {
            // Empty paths skip the check and are sent as given. For example, an empty frontPath
            // with an existing antiPath file still leads to the upload.
            if (!EmptyUtils.isEmptyString(frontPath) && !new File(frontPath).exists()) {
                ToastUtils.showLongToast("拍摄的身份证正面照被删除了,请重新拍摄");
                // Returns before any dialog is shown, so nothing needs dismissing. The later
                // checks dismiss because a dialog is already up by then.
                return;
            } else {
                view.showDialogLoading();
            }
            if (!EmptyUtils.isEmptyString(antiPath) && !new File(antiPath).exists()) {
                ToastUtils.showLongToast("拍摄的身份证反面照被删除了,请重新拍摄");
                view.dismissLoadingView();
                return;
            } else {
                view.showDialogLoading();
            }
            if (!EmptyUtils.isEmptyString(handPath) && !new File(handPath).exists()) {
                ToastUtils.showLongToast("拍摄的手持身份证照片被删除了,请重新拍摄");
                view.dismissLoadingView();
                return;
            } else {
                view.showDialogLoading();
            }
            model.uploadIdentityImages(App.getBabyId(), frontPath, antiPath, handPath, "");
        }
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        model.retry();
    }

    @Override
    public void showIdentityImgAdded(AddIdentityImgResponse result) {
        // Toasts, passes the stored type and the response to the view, and then dismisses the
        // dialog.
        if (isActivityAlive()) {
            ToastUtils.showLongToast("上传成功");
            view.addIdentityImgSuccess(identityType, result);
            view.dismissLoadingView();
        }
    }

    @Override
    public void onCancel() {
        model.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        view.dismissLoadingView();
        // Network failures also report the stored type through addIdentityImgError.
        view.addIdentityImgError(identityType);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Server errors only close the dialog: no toast and no addIdentityImgError.
        view.dismissLoadingView();
    }
}
