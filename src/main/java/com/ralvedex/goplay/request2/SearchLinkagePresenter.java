/*
 * Fetches search suggestions for a member in a city and fills two parts of a SearchLinkageView
 * from one reply. search passes the member and city ids to NightclubLinkageRequest.fetchLinkage,
 * which was built with this presenter as callback. cancel, retry and getUrl work on the same
 * request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.SearchLinkageInfoResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.SearchLinkageView;
import com.ralvedex.goplay.request.NightclubLinkageRequest;

import retrofit2.Call;
import retrofit2.Response;

public class SearchLinkagePresenter extends BaseCallback<SearchLinkageInfoResponse> {

    private final SearchLinkageView view;
    private final NightclubLinkageRequest request;

    public SearchLinkagePresenter(BaseView view) {
        super(view);
        this.view = (SearchLinkageView) view;
        request = new NightclubLinkageRequest(this);
    }

    public void search(String memberId, String cityId) {
        request.fetchLinkage(memberId, cityId);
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

    @Override public void onResponse(Call<SearchLinkageInfoResponse> call,
                                     Response<SearchLinkageInfoResponse> response) {
        SearchLinkageInfoResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // One successful response feeds both lists: history is shown first, then
            // recommendations. Each list goes out as the response returns it, with no null check
            // here.
            view.showHistory(res.getHistorylist());
            view.showRecommends(res.getRecommendlist());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    /**
     * Only failures that the inherited isThrowable accepts are shown; any other failure leaves the
     * view untouched.
     */
    @Override public void onFailure(Call<SearchLinkageInfoResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
