/*
 * Uploads a chosen avatar image file for the current member through the request-layer
 * UploadHeadPresenter. The key returned for the stored photo arrives through
 * StringTextView.showText. The file must exist at call time.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.UploadHeadView;
import com.ralvedex.goplay.model.contract.StringTextView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.io.File;

public class UploadHeadPresenter extends BasePresenter implements StringTextView {

    /**
     * Fully qualified because it shares this class's simple name.
     */
    private final com.ralvedex.goplay.request2.UploadHeadPresenter presenter;
    private final UploadHeadView view;

    public UploadHeadPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (UploadHeadView) baseView;
        presenter = new com.ralvedex.goplay.request2.UploadHeadPresenter(this);
    }

    @Override
    public void onRetry() {
        // Retry re-issues the upload without reopening the loading dialog.
        presenter.retry();
    }

    public void uploadHead(File headFile) {
        // null is checked first so exists() is never called on null. A file deleted after being
        // picked lands in the else branch.
        if (headFile != null && headFile.exists()) {
            view.showDialogLoading();
            presenter.uploadHead(App.getMemberId(), headFile);
        } else {
            ToastUtils.showLongToast("图片消失了,请重新上传头像");
        }
    }

    @Override
    public void showText(String headPhotoKey) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // headPhotoKey is passed to the view unchanged.
            view.uploadHeadSuccess(headPhotoKey);
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

}
