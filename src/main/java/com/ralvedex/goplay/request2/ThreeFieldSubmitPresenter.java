/*
 * Sends a member id, a city id and a value through HistorySearchRequest.searchHistory. Unlike the
 * other presenters it keeps no view of its own, only the request it builds with itself as
 * callback. cancel, retry and getUrl delegate to that request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.request.HistorySearchRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ThreeFieldSubmitPresenter extends BaseCallback<BaseResponse> {

    private final HistorySearchRequest request;

    /**
     * The view goes only to the superclass and is never cast, so any BaseView is accepted.
     */
    public ThreeFieldSubmitPresenter(BaseView view) {
        super(view);
        request = new HistorySearchRequest(this);
    }

    public void submit(String memberId, String cityId, String value) {
        request.searchHistory(memberId, cityId, value);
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

    @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

    }

    @Override public void onFailure(Call<BaseResponse> call, Throwable t) {

    }
}
