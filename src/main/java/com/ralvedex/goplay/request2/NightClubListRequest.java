/*
 * Loads recommended clubs for a city and location page by page through NightclubRecommend and
 * keeps them for a NightclubSearchView. The caller supplies pageSize on each call, and it is
 * stored for onResponse to judge whether another page may follow; refresh is stored the same way.
 * onResponse is the api's callback and either replaces or extends nightClubs.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.NightClubResponse;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubSearchView;
import com.ralvedex.goplay.request.NightclubRecommend;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 获取会所列表
 */

public class NightClubListRequest extends BaseCallback<NightClubResponse> {


    private boolean refresh;
    private boolean hasMore;
    /**
     * Last page appended; load-more requests page + 1, and only a non-empty success increments it.
     */
    private int page;
    /**
     * Set by each loadNightClubs call, so a response is compared with the size most recently
     * requested.
     */
    private int pageSize;
    private List<NightclubInfo> nightClubs = new ArrayList<>();

    private final NightclubSearchView view;
    private final NightclubRecommend api;

    public NightClubListRequest(BaseView view) {
        super(view);
        this.view = (NightclubSearchView) view;
        this.api = new NightclubRecommend(this);
    }


    public void loadNightClubs(final String memberId, String cityCode, String longitude, String latitude, int pageSize, boolean refresh) {
        this.refresh = refresh;
        this.pageSize = pageSize;
        if (refresh) {
            api.load(memberId, cityCode, longitude, latitude, 1, pageSize);
        } else {
            api.load(memberId, cityCode, longitude, latitude, page + 1, pageSize);
        }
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
    public void onResponse(Call<NightClubResponse> call, Response<NightClubResponse> response) {
        NightClubResponse body = response.body();
        // A null body is not reported as an error here: paging stops and the list held so far is
        // shown again.
        if (body == null) {
            hasMore = false;
            view.showSearchNightclubs(this.nightClubs, hasMore);
            return;
        }

        if (body.isSuccess()) {
            List<NightclubInfo> nightClubs = body.getNightclublists();
            if (EmptyUtils.isEmptyList(nightClubs)) {
                hasMore = false;
                if (refresh) {
                    this.nightClubs.clear();
                }
            } else {
                // Example: with pageSize 20, a page of 20 clubs gives hasMore true and a page of
                // 12 gives false.
                hasMore = nightClubs.size() == pageSize;
                if (refresh) {
                    this.nightClubs.clear();
                    page = 1;
                } else {
                    page += 1;
                }
                this.nightClubs.addAll(nightClubs);
            }
            view.showSearchNightclubs(this.nightClubs, hasMore);
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }

    }


    /**
     * Network failures surface only if isThrowable accepts t.
     */
    @Override
    public void onFailure(Call<NightClubResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
