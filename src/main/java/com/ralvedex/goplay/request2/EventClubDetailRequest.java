/*
 * Loads details for one activity by its id through ActiveNightclubInfo and shows the returned club
 * information on a NightclubInfoListener. This object is passed to the api as callback, so replies
 * arrive in onResponse and onFailure; cancel, getUrl and retry delegate to the same api.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ADEventClubDetailResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubInfoListener;
import com.ralvedex.goplay.request.ActiveNightclubInfo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 获取活动会所详情
 */

public class EventClubDetailRequest extends BaseCallback<ADEventClubDetailResponse> {

    private final NightclubInfoListener view;
    private final ActiveNightclubInfo api;

    public EventClubDetailRequest(BaseView view){
        super(view);
        this.view = (NightclubInfoListener) view;
        this.api = new ActiveNightclubInfo(this);
    }

    public void loadDetail(String activeId) {
        api.load(activeId);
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
     * Only a non-null successful body reaches showNightclubInfo; a null body shows a generic error
     * and a failed body shows the server's code and description.
     */
    @Override
    public void onResponse(Call<ADEventClubDetailResponse> call, Response<ADEventClubDetailResponse> response) {
        ADEventClubDetailResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            view.showNightclubInfo(body.getNightclubinfo());
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    /**
     * Errors surface only when isThrowable accepts t.
     */
    @Override
    public void onFailure(Call<ADEventClubDetailResponse> call, Throwable t) {
        if(isThrowable(t))
            view.showError();
    }
}
