/*
 * Uploads one file for the baby id held by App and reports the outcome per slot to an UploadView.
 * startUpload stores the upload name and slot index, and the success and failure callbacks pass
 * those stored values back. This lets the view tell which slot finished. Only one upload is
 * tracked at a time: a second startUpload before the first answers overwrites both fields.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ApplyBabyUploadSourceResponse;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.UploadView;
import com.ralvedex.goplay.model.contract.UploadSourceListener;
import com.ralvedex.goplay.request2.UploadSourceRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class BabyUploadPresenter extends BasePresenter implements UploadSourceListener {
    private final UploadView view;
    private final UploadSourceRequest request;
    /**
     * With uploadName below, these identify the upload in flight; they are echoed back unchanged
     * by the success and failure callbacks.
     */
    private int uploadIndex;
    private String uploadName;

    public BabyUploadPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (UploadView) view;
        request = new UploadSourceRequest(this);
    }

    public void startUpload(String uploadName, String filePath, int uploadIndex) {
        this.uploadName = uploadName;
        this.uploadIndex = uploadIndex;
        view.showDialogLoading();
        request.upload(App.getBabyId(), uploadName, filePath);
    }


    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }

    @Override
    public void showUploadSource(ApplyBabyUploadSourceResponse response) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // response.getRes() is forwarded as the upload result together with the stored name
            // and index; this happens only while the activity is alive.
            view.uploadSuccess(uploadName, response.getRes(), uploadIndex);
        }
    }

    @Override
    public void onCancel() {
        // The request is cancelled before the dialog closes; no uploadError is reported for a
        // cancelled slot.
        request.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        // The view hears about the failed slot after the toast, which lets it reset that slot;
        // onError below does the same with the server message.
        view.uploadError(uploadName, uploadIndex);
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
        view.uploadError(uploadName, uploadIndex);
    }

}
