/*
 * Pages through the gift order list for one order status. requestList records whether it is a
 * refresh and asks for page 1 or the page after the last one loaded. onEntitySuccess moves the
 * counter before passing the reply on, and the screen checks isFirstPage to decide whether to
 * replace or append.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.GivingOrderRequestEntity;
import com.ralvedex.goplay.bean.response.GivingOrderResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 赠单列表(分页)
 */
public class BestowListHelper extends BaseHelper {

    private GivingOrderRequestEntity request;
    /**
     * Number of the last page loaded; it starts at 1.
     */
    private int page = 1;
    private boolean firstPage;

    public BestowListHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void requestList(String orderstatus, boolean refresh) {
        firstPage = refresh;
        if (request == null)
            request = new GivingOrderRequestEntity();
        request.orderstatus = orderstatus;
        // Example: with page 1 loaded, a load-more sends "2"; a refresh always sends "1".
        request.page = refresh ? "1" : "" + (page + 1);
        request.pagesize = "10";
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.shop.example/api5/Home/Goods/mybestow", request, GivingOrderResponseEntity.class, this);
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (entity.isSuccess()) {
            GivingOrderResponseEntity response = (GivingOrderResponseEntity) entity;
            if (firstPage) {
                page = 1;
            } else if (response.getBestowlist() != null && !response.getBestowlist().isEmpty()) {
                page++;
            }
        }
        super.onEntitySuccess(api, entity);
    }
}
