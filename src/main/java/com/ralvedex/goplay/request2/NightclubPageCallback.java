/*
 * Loads nightclubs ten at a time and keeps the pages received so far in one growing list, which is
 * handed to a NightclubListListener after each successful response. load records the refresh flag
 * and works out the page to request. onResponse then updates the page counter, the hasMore flag
 * and the list. The flag is read from the last load call, so each response is treated as answering
 * the most recent load. Error responses and failures leave all paging state untouched.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubListListener;
import com.ralvedex.goplay.request.NightclubListRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NightclubPageCallback extends BaseCallback<NightclubListResponse> {

    private final NightclubListListener view;
    private final NightclubListRequest loader;
    /**
     * This also serves as the full-page test: a page of exactly 10 items means more may follow.
     */
    private final int pageSize = 10;

    private boolean refresh;
    /**
     * This is the last page number added to the list. It starts at 0, so the first non-refresh
     * load asks for page 1.
     */
    private int page;
    private boolean hasMore;
    /**
     * The same list object is passed to the view on every response and is never replaced, only
     * cleared and appended to.
     */
    private List<NightclubInfo> nightclubs = new ArrayList<>();

    public NightclubPageCallback(BaseView view) {
        super(view);
        this.view = (NightclubListListener) view;
        loader = new NightclubListRequest(this);
    }

    public void load(String memberId, String longitude, String latitude, String nightclubType, String cityCode, String areaId, String sort, boolean refresh) {
        this.refresh = refresh;
        // With page 2 already loaded, a refresh asks for page 1 and a normal load asks for page 3.
        loader.load(memberId, longitude, latitude, nightclubType, cityCode, areaId, sort, refresh ? 1 : page + 1, pageSize);
    }

    @Override
    public void cancel() {
        loader.cancelPending();
    }

    @Override
    public String getUrl() {
        return loader.getPath();
    }

    @Override
    public void retry() {
        loader.execute();
    }

    @Override
    public void onResponse(Call<NightclubListResponse> call, Response<NightclubListResponse> response) {
        NightclubListResponse result = response.body();
        if (result==null) {
            view.showError();
        } else if (result.isSuccess()) {
            List<NightclubInfo> nightclubInfos = result.getNightclubInfos();
            // An empty page clears hasMore and leaves the page number; a refresh also empties the list.
            if (EmptyUtils.isEmptyList(nightclubInfos)) {
                hasMore = false;
                if (refresh) {
                    nightclubs.clear();
                }
            } else {
                // With pageSize 10, a page of 10 items sets hasMore to true, while a page of 7
                // sets it to false.
                hasMore = nightclubInfos.size() == pageSize;
                if (refresh) {
                    nightclubs.clear();
                    // After a refresh the counter restarts at 1, so the next non-refresh load asks
                    // for page 2.
                    page = 1;
                } else {
                    // Example: page 1 loaded, a load without refresh gets 10 items, page becomes
                    // 2, and the list grows from 10 to 20.
                    page++;
                }
                nightclubs.addAll(nightclubInfos);
            }
            view.showNightclubList(nightclubs, hasMore);
        } else {
            // A failure code leaves page, hasMore and the list unchanged, so a later load asks for
            // the same page again.
            view.showErrorCode(result.getRescode(), result.getResdes());
        }
    }

    @Override
    public void onFailure(Call<NightclubListResponse> call, Throwable e) {
        // Cancelled or closed-socket failures are ignored, and paging state stays unchanged either
        // way.
        if (isThrowable(e)) {
            view.showError();
        }
    }
}
