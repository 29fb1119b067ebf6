/*
 * Asks RelatedListRequest for related entries for a member, checked with a telephone number and
 * verification code, and shows the returned list on a RelatedListView. The constructor casts the
 * view and creates the request with this callback, so the reply reaches onResponse. cancel, getUrl
 * and retry use the same request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.RelatedListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.RelatedListView;
import com.ralvedex.goplay.request.RelatedListRequest;

import retrofit2.Call;
import retrofit2.Response;

public class RelatedListCallback extends BaseCallback<RelatedListResponse> {

    private final RelatedListView view;
    private final RelatedListRequest model;

    public RelatedListCallback(BaseView view) {
        super(view);
        // The cast fails with ClassCastException if the view does not implement RelatedListView.
        this.view = (RelatedListView) view;
        model = new RelatedListRequest(this);
    }

    public void loadRelatedList(String memberId, String telephone, String verification) {
        model.submit(memberId, telephone, verification);
    }

    @Override
    public void cancel() {
        model.cancelPending();
    }

    @Override
    public String getUrl() {
        return model.getPath();
    }

    @Override
    public void retry() {
        model.execute();
    }

    @Override
    public void onResponse(Call<RelatedListResponse> call, Response<RelatedListResponse> response) {
        final RelatedListResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The list from getRelatedlist goes to the view as is, with no empty or null check.
            view.showRelated(res.getRelatedlist());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<RelatedListResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }

}
