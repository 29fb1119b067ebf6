/*
 * Pages through orders from OrdersRequest in two modes, by order status with loadOrders or through
 * loadPreOrders, and shows the combined list on an OrderBeanListView. Both entry methods set
 * refresh and compute the page from pageNo. There is only one request object and one reply
 * handler, so both modes share orders, pageNo and hasMore. onResponse clears or appends based on
 * refresh and advances pageNo.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.bean2.response.OrdersResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.OrderBeanListView;
import com.ralvedex.goplay.request.OrdersRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrdersCallback extends BaseCallback<OrdersResponse> {
    /**
     * Items per page; a reply of exactly 10 means another page may exist.
     */
    private final int pageSize = 10;
    /**
     * Last appended page number, which stays at 0 until a reply arrives.
     */
    private int pageNo;
    private boolean refresh;
    private final OrdersRequest model;
    private List<OrderBean> orders = new ArrayList<>();
    private final OrderBeanListView view;
    private boolean hasMore;

    public OrdersCallback(BaseView view) {
        super(view);
        this.view = (OrderBeanListView) view;
        model = new OrdersRequest(this);
    }

    public void loadOrdersByStatus(String memberId, String orderStatus, boolean refresh) {
        this.refresh = refresh;
        // Refresh asks for page 1; otherwise it asks for pageNo + 1, e.g. page 3 after two pages
        // were appended.
        final int pageNoSubmit = refresh ? 1 : pageNo + 1;
        model.loadOrders(memberId, orderStatus, pageNoSubmit, pageSize);
    }

    public void loadOrdersPage(String memberId, boolean refresh) {
        this.refresh = refresh;
        // Same paging as loadOrdersByStatus but without a status, using the same pageNo and
        // orders.
        final int pageNoSubmit = refresh ? 1 : pageNo + 1;
        model.loadPreOrders(memberId, pageNoSubmit, pageSize);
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
    public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {
        final OrdersResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            List<OrderBean> list = res.getOrderlist();
            // On an empty page, paging stops, and only a refresh empties the list.
            if (EmptyUtils.isEmptyList(list)) {
                hasMore = false;
                if (refresh) {
                    orders.clear();
                }
            } else {
                // For example, 10 items set hasMore true and 6 set it false. A refresh clears the
                // list before appending and sets pageNo to 1, while a next-page load increments
                // pageNo.
                hasMore = list.size() == pageSize;
                if (refresh) {
                    orders.clear();
                    pageNo = 1;
                } else {
                    pageNo++;
                }
                orders.addAll(list);
            }
            // The full accumulated list is passed on every success.
            view.showOrderBeans(orders, hasMore);
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<OrdersResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
