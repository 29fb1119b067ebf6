/*
 * Uploads a local file of a given type for a child model through BabyResourceUploadRequest, and
 * passes the reply bean to an UploadSourceListener. upload checks the path before any network
 * call. The api object holds this callback, which handles replies in onResponse or onFailure.
 * cancel, getUrl and retry forward to that object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ApplyBabyUploadSourceResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.UploadSourceListener;
import com.ralvedex.goplay.request.BabyResourceUploadRequest;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 申请童模上传头像、相册、视频等请求
 */

public class UploadSourceRequest extends BaseCallback<ApplyBabyUploadSourceResponse> {

    private final UploadSourceListener view;
    private final BabyResourceUploadRequest api;

    public UploadSourceRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements UploadSourceListener.
        this.view = (UploadSourceListener) view;

        api = new BabyResourceUploadRequest(this);
    }

    /** 请求 */
    public void upload(String babyId, String type, String filePath) {
        File file = new File(filePath);
        // A missing file is reported at once through showErrorCode with code -1, and no request is
        // made, so neither onResponse nor onFailure runs in that case.
        if (!file.exists())
            view.showErrorCode(-1, "文件不存在");
        else
            api.uploadResource(babyId, type, file);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<ApplyBabyUploadSourceResponse> call, Response<ApplyBabyUploadSourceResponse> response) {
        ApplyBabyUploadSourceResponse bean = response.body();

        // A null body shows a general error. Success passes the whole reply bean to
        // showUploadSource. Any other reply shows the server's code and message.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showUploadSource(bean);
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<ApplyBabyUploadSourceResponse> call, Throwable t) {
        // Only failures for which isThrowable returns true reach the view.
        if (isThrowable(t))
            view.showError();
    }



}
