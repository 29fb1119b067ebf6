/*
 * Adds a child model to a member's collection or removes it, and reports the resulting flag to a
 * FlagView. toggle stores the requested state and sends it as a numeric code. onResponse reads
 * that stored state to decide what to show, so the two calls share the enabled field.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.FlagView;
import com.ralvedex.goplay.request.BabyCollectionRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收藏或取消收藏请求
 */

public class ToggleRequest extends BaseCallback<BaseResponse> {

    private final FlagView view;
    private final BabyCollectionRequest api;
    /**
     * Set by toggle and read by onResponse. A second toggle before the first reply arrives changes
     * what that reply shows.
     */
    private boolean enabled;

    public ToggleRequest(BaseView view) {
        super(view);
        this.view = (FlagView) view;

        api = new BabyCollectionRequest(this);
    }

    /**
     * 收藏或取消收藏
     *
     * @param memberId 登陆ID
     */
    public void toggle(String memberId, String babyId, boolean enabled) {
        this.enabled = enabled;

        // enabled true sends 2 and enabled false sends 1.
        api.collect(memberId, babyId, enabled ? 2 : 1);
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

        // On success the view gets the opposite of the state that was sent. For example,
        // toggle(..., true) leads to showFlag(false).
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showFlag(!enabled);
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
