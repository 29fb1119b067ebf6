/*
 * Sends a user id, a club id and a boolean flag through CommentCollection and reports to an
 * EndView. The api is given this object as callback, so replies arrive in onResponse and
 * onFailure, while cancel, getUrl and retry delegate to it.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.EndView;
import com.ralvedex.goplay.request.CommentCollection;

import retrofit2.Call;
import retrofit2.Response;

public class ToggleSettingRequest extends BaseCallback<BaseResponse> {

    private final EndView view;
    private final CommentCollection api;

    public ToggleSettingRequest(BaseView view) {
        super(view);
        this.view = (EndView) view;
        this.api = new CommentCollection(this);
    }


    /**
     * The collect flag is handed to load as a boolean, with no conversion here.
     */
    public void toggleSetting(String userId, String clubId, boolean collect) {
        api.load(userId, clubId, collect);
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

    /**
     * Success calls showEnd; a null body or a failed one reaches the view as an error.
     */
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.showEnd();
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
