/*
 * Pages through a member's orders, filtered by an integer status, via OrderListRequest and
 * accumulates the results in orders for an OrderPageView. loadOrders records refresh and submits
 * page 1 or pageNo + 1. onResponse then uses refresh to either restart the list or append to it
 * and advance pageNo. cancel, getUrl and retry all act on the one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.OrderListBean;
import com.ralvedex.goplay.bean2.response.OrderListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.OrderPageView;
import com.ralvedex.goplay.request.OrderListRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListCallback extends BaseCallback<OrderListResponse> {
    /**
     * Page size sent per request; a reply of exactly this many items sets hasMore.
     */
    private final int pageSize = 10;
    /**
     * Number of the last appended page. It is 0 before any reply, so the first non-refresh call
     * asks for page 1.
     */
    private int pageNo;
    private boolean hasMore;
    private boolean refresh;

    private final OrderListRequest model;
    private List<OrderListBean> orders = new ArrayList<>();
    private final OrderPageView view;

    public OrderListCallback(BaseView view) {
        super(view);
        this.view = (OrderPageView) view;
        model = new OrderListRequest(this);
    }


    public void loadOrders(String memberId, int orderStatus, boolean refresh) {
        this.refresh = refresh;
        // With pageNo 4, a refresh requests page 1 and a non-refresh requests page 5. pageNo
        // itself is updated only when the reply arrives.
        if (refresh) {
            model.submit(memberId, orderStatus, 1, pageSize);
        } else {
            model.submit(memberId, orderStatus, pageNo + 1, pageSize);
        }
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
    public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
        final OrderListResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            List<OrderListBean> list = res.getOrderlist();
            // An empty page sets hasMore false and clears orders only on refresh; pageNo is kept.
            if (EmptyUtils.isEmptyList(list)) {
                hasMore = false;
                if (refresh) {
                    orders.clear();
                }
            } else {
                // For example, 10 returned orders give hasMore true and 3 give false. A refresh
                // resets pageNo to 1 and replaces orders; otherwise pageNo grows by one and the
                // items are appended.
                hasMore = list.size() == pageSize;
                if (refresh) {
                    pageNo = 1;
                    orders.clear();
                } else {
                    pageNo++;
                }
                orders.addAll(list);
            }
            // The view always receives the whole accumulated list, not just the new page.
            view.showOrderPage(orders, hasMore);
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<OrderListResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }


}
