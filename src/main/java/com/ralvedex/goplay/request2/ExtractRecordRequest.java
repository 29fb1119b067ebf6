/*
 * Pages through a user's withdrawal records via ExtractRecordList and keeps them in one growing
 * list for an ExtractListView. loadExtractRecords stores the refresh flag and requests page 1 or
 * page + 1. onResponse, which the api calls back, reads that flag to replace or append, and
 * advances page only on a non-empty success. It then passes the whole list plus a has-more flag to
 * the view.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.bean2.response.ExtractRecordResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ExtractListView;
import com.ralvedex.goplay.request.ExtractRecordList;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 提现记录请求
 */

public class ExtractRecordRequest extends BaseCallback<ExtractRecordResponse> {

    /**
     * Number of the last page appended; it stays put on failure or an empty result, so the next
     * load-more repeats the same page number.
     */
    private int page;
    private boolean hasMore;
    private boolean refresh;
    private final int pageSize = 10;
    /**
     * The view receives this very list object on every response, not a copy of it.
     */
    private List<ExtractRecordBean> records = new ArrayList<>();

    private final ExtractListView view;
    private final ExtractRecordList api;


    public ExtractRecordRequest(BaseView view) {
        super(view);
        this.view = (ExtractListView) view;
        this.api = new ExtractRecordList(this);
    }


    public void loadExtractRecords(String userId, boolean refresh) {
        this.refresh = refresh;
        if (refresh) {
            api.load(userId, 1, pageSize);
        } else {
            api.load(userId, page + 1, pageSize);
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
    public void onResponse(Call<ExtractRecordResponse> call, Response<ExtractRecordResponse> response) {
        ExtractRecordResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            List<ExtractRecordBean> list = body.getExtractRecordList();
            // An empty page ends paging; on refresh it also empties the list so the view shows no
            // stale records.
            if (EmptyUtils.isEmptyList(list)) {
                hasMore = false;
                if (refresh) {
                    records.clear();
                }
            } else {
                // Example: with pageSize 10, a page of 10 records gives hasMore true and a page of
                // 3 gives false.
                hasMore = list.size() == pageSize;
                if (refresh) {
                    records.clear();
                    page = 1;
                } else {
                    page += 1;
                }
                records.addAll(list);
            }
            view.showExtractList(records, hasMore);
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<ExtractRecordResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
