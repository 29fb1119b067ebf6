/*
 * Loads the paged list of soon-to-expire items, ten per page, and tracks the last page that was
 * loaded. requestData picks the page to ask for from the refresh flag and the stored counter. When
 * an answer succeeds, onEntitySuccess resets or advances the counter and then passes the entity on
 * to the base handling. The flag stored at request time is what onEntitySuccess reads, and the
 * screen can read it too through isRefresh.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.QsbOutSideListRequestEntity;
import com.ralvedex.goplay.bean.response.QsbOutSideListResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 即将过期的红包(分页)
 */
public class DatedListHelper extends BaseHelper {

    private QsbOutSideListRequestEntity request;
    /**
     * Last page that brought items; it starts at 1.
     */
    private int page = 1;
    /**
     * Refresh flag of the most recent requestData call, which onEntitySuccess reads when the
     * answer arrives.
     */
    private boolean refresh;

    public DatedListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestData(boolean refresh) {
        this.refresh = refresh;
        if (request == null)
            request = new QsbOutSideListRequestEntity();
        // Example: after pages 1 and 2 brought items, page is 2, so a load-more asks for "3"; a
        // refresh always asks for "1".
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.app.example/api3/Home/Coin/outdate", request, QsbOutSideListResponseEntity.class, this);
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            QsbOutSideListResponseEntity response = (QsbOutSideListResponseEntity) entity;
            // A refresh resets the counter to 1. A load-more advances it only when the returned
            // list is non-empty, so an empty page is asked for again on the next load-more.
            if (refresh) {
                page = 1;
            } else if (response.getQushuabilist() != null && !response.getQushuabilist().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
