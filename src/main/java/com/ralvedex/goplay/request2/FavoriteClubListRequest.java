/*
 * Pages through a user's favourite clubs, sending the caller's longitude and latitude with each
 * request, and keeps the accumulated clubs for a NightclubPageView. loadFavoriteClubs records the
 * refresh flag and asks MyCommentCollection for page 1 or the next page. The api calls back
 * onResponse, which uses that flag to replace or extend favorites and reports whether another full
 * page may exist.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.FavoriteClubListResponse;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubPageView;
import com.ralvedex.goplay.request.MyCommentCollection;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 我的收藏
 */

public class FavoriteClubListRequest extends BaseCallback<FavoriteClubListResponse> {

    /**
     * Last loaded page; only a non-empty successful reply moves it.
     */
    private int page;
    private boolean hasMore;
    private boolean refresh;
    private List<NightclubInfo> favorites = new ArrayList<>();

    private int pageSize = 10;
    private final NightclubPageView view;
    private final MyCommentCollection api;

    public FavoriteClubListRequest(BaseView view) {
        super(view);
        this.view = (NightclubPageView) view;
        this.api = new MyCommentCollection(this);
    }

    /**
     * Location strings are forwarded unchanged on both refresh and load-more.
     */
    public void loadFavoriteClubs(String userId, String longitude, String latitude, boolean refresh) {

        this.refresh = refresh;
        if (refresh) {
            api.load(userId, 1, pageSize, longitude, latitude);
        } else {
            // Example: with page 1 loaded, this asks for page 2 with the same page size of 10.
            api.load(userId, page + 1, pageSize, longitude, latitude);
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
    public void onResponse(Call<FavoriteClubListResponse> call, Response<FavoriteClubListResponse> response) {
        FavoriteClubListResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            List<NightclubInfo> collections = body.getCollectiontlist();
            if (EmptyUtils.isEmptyList(collections)) {
                hasMore = false;
                // On refresh an empty result clears the list; on load-more the clubs already held
                // stay shown.
                if (refresh) {
                    this.favorites.clear();
                }
            } else {
                // Equality with pageSize is the only test for more data: a last page of exactly 10
                // clubs still reports true, and the next load then returns empty and sets false.
                hasMore = collections.size() == pageSize;
                if (refresh) {
                    this.favorites.clear();
                    page = 1;
                } else {
                    page += 1;
                }
                this.favorites.addAll(collections);
            }
            view.showNightclubPage(this.favorites, hasMore);
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }

    }

    @Override
    public void onFailure(Call<FavoriteClubListResponse> call, Throwable t) {
        if (isThrowable(t)) view.showError();
    }
}
