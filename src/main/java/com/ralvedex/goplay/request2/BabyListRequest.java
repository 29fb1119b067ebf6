/*
 * Loads a paged list of child models and keeps every page received so far in one list, which it
 * passes to the view with a has-more flag. loadPage records whether this is a refresh and asks for
 * page 1 or for the page after the last one stored. onResponse uses that flag to reset or extend
 * the list and the page counter. The refresh flag is shared state between the two calls, so
 * calling loadPage again before a reply changes how that reply is applied.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.bean2.response.BabyListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BabyListListener;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 童模列表请求
 */

public class BabyListRequest extends BaseCallback<BabyListResponse> {

    private final BabyListListener view;
    private final com.ralvedex.goplay.request.BabyListRequest api;

    /**
     * Set by loadPage and read by onResponse to choose between replacing the list and appending to
     * it.
     */
    private boolean refresh;
    /**
     * The last page number stored in items. It starts at 0, so the first non-refresh load asks for
     * page 1.
     */
    private int page;
    private int pageSize = 20;
    private boolean hasMore;
    private List<BabyListBean> items = new ArrayList<>();

    public BabyListRequest(BaseView view) {
        super(view);
        this.view = (BabyListListener) view;

        api = new com.ralvedex.goplay.request.BabyListRequest(this);
    }

    /**
     * 加载分页数据
     *
     * @param refresh    是否需要刷新
     */
    public void loadPage(String cityId, String sex, String skill, String width, String longitude, String latitude, boolean refresh) {
        this.refresh = refresh;

        if (refresh)
            api.fetchList(cityId, sex, skill, width, longitude, latitude, 1, pageSize);
        else
            api.fetchList(cityId, sex, skill, width, longitude, latitude, page + 1, pageSize);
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
    public void onResponse(Call<BabyListResponse> call, Response<BabyListResponse> response) {
        BabyListResponse bean = response.body();

        if (bean == null)
            view.showError();
        else if (bean.isSuccess()) {
            List<BabyListBean> list = bean.getBabylist();
            if (EmptyUtils.isEmptyList(list)) {
                hasMore = false;
                if (refresh)
                    items.clear();
            }
            else {
                // A full page means more may follow. With pageSize 20, a reply of 20 items gives
                // true and a reply of 13 gives false.
                hasMore = list.size() == pageSize;
                if (refresh) {
                    // page changes only when data arrives. An empty non-refresh reply leaves page
                    // as it is, so the next load asks for the same page again.
                    page = 1;
                    items.clear();
                }
                else
                    page += 1;
                items.addAll(list);
            }
            // The same list instance is passed on every call, with the accumulated items.
            view.showBabyList(items, hasMore);
        }
        else
            view.showErrorCode( bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BabyListResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
