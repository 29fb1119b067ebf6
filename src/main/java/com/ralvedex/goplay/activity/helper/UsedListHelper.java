/*
 * Pages through the used red packets ten at a time, keeping a page counter in step with the
 * replies. requestData asks for page 1 on a refresh and for the next page otherwise.
 * onEntitySuccess resets the counter, or advances it only when the page held entries, before the
 * base helper handles the reply.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.QsbUsedListRequestEntity;
import com.ralvedex.goplay.bean.response.QsbUsedListResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 已使用的红包(分页)
 */
public class UsedListHelper extends BaseHelper {

    private QsbUsedListRequestEntity request;
    private int page = 1;
    private boolean refresh;

    public UsedListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestData(boolean refresh) {
        this.refresh = refresh;
        if (request == null)
            request = new QsbUsedListRequestEntity();
        // Example: after pages 1 and 2 have loaded, page is 2 and a load-more asks for "3".
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.app.example/api3/Home/Coin/alredayuse", request, QsbUsedListResponseEntity.class, this);
    }

    /**
     * Refresh flag of the latest requestData call, the same flag onEntitySuccess reads.
     */
    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            QsbUsedListResponseEntity response = (QsbUsedListResponseEntity) entity;
            if (refresh) {
                page = 1;
            } else if (response.getAlreadyusedata() != null && !response.getAlreadyusedata().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
