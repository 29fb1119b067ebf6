/*
 * Deletes one image of a child model through BabyImageDeleteRequest and tells an
 * ImageDeleteContract view when the delete succeeds. pair forwards the baby and image IDs. The api
 * object holds this callback, which handles the reply in onResponse or onFailure. cancel, getUrl
 * and retry forward to that object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ImageDeleteContract;
import com.ralvedex.goplay.request.BabyImageDeleteRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 删除图片请求
 */

public class PairRequest extends BaseCallback<BaseResponse> {

    private final ImageDeleteContract view;
    private final BabyImageDeleteRequest api;

    public PairRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements ImageDeleteContract.
        this.view = (ImageDeleteContract) view;

        api = new BabyImageDeleteRequest(this);
    }

    /** 请求 */
    public void pair(String babyId, String imageid) {
        api.deleteImage(babyId,imageid);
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
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse bean = response.body();

        // A successful reply calls onDeleteSuccess with no data. A null body or a failing flag
        // shows an error instead.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.onDeleteSuccess();
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
