/*
 * Uploads a member's head image file and shows the resulting head URL through a StringTextView.
 * uploadHead hands the member id and the File unchanged to UploadHeadImgRequest.submit. That
 * request, built with this presenter as callback, delivers its reply to onResponse, and cancel,
 * retry and getUrl act on it too.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.UploadHeadResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringTextView;
import com.ralvedex.goplay.request.UploadHeadImgRequest;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class UploadHeadPresenter extends BaseCallback<UploadHeadResponse> {

    private final StringTextView view;
    private final UploadHeadImgRequest request;

    public UploadHeadPresenter(BaseView view) {
        super(view);
        this.view = (StringTextView) view;
        request = new UploadHeadImgRequest(this);
    }

    /**
     * The File is forwarded as is; nothing here checks it for null or existence.
     */
    public void uploadHead(String memberId, File file) {
        request.submit(memberId, file);
    }

    @Override public void cancel() {
        request.cancelPending();
    }

    @Override public String getUrl() {
        return request.getPath();
    }

    @Override public void retry() {
        request.execute();
    }

    @Override
    public void onResponse(Call<UploadHeadResponse> call, Response<UploadHeadResponse> response) {
        UploadHeadResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the head URL from the response reaches the view, as plain text.
            view.showText(res.getHeadurl());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<UploadHeadResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
