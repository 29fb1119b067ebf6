/*
 * Loads the member's preferential orders from Order/preferorderlist in pages of ten and keeps the
 * growing list for PreferentialOrderListActivity. loadOrders records whether the request is a
 * refresh and asks for page 1 or the page after the last one loaded. onResponse then resets or
 * extends the list, advances page, and tells the view whether more may follow and whether to show
 * the empty state. The nested API cancels any earlier call before each new request.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.activity.PreferentialOrderListActivity;
import com.ralvedex.goplay.api.BaseApi;
import com.ralvedex.goplay.bean.response.PreferentialOrderBean;
import com.ralvedex.goplay.bean.response.PreferentialOrderListResponse;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the member's preferential orders page by page for the list screen.
 */
public class PreferentialOrderPresenter implements Callback<PreferentialOrderListResponse> {
    private static final int PAGE_SIZE = 10;

    private final PreferentialOrderListActivity view;
    private final PreferOrderListApi api;
    /**
     * The same list is passed to the view each time. It grows across pages and is cleared only on
     * a successful refresh.
     */
    private final List<PreferentialOrderBean> orders = new ArrayList<>();
    private int page;
    /**
     * onResponse reads this. A later loadOrders call overwrites it while the earlier call is
     * cancelled.
     */
    private boolean refresh;

    public PreferentialOrderPresenter(PreferentialOrderListActivity view) {
        this.view = view;
        api = new PreferOrderListApi(this);
    }

    public void refreshOrders() {
        loadOrders(true);
    }

    /**
     * true reloads from the first page, false loads the page after the last one shown.
     */
    public void loadOrders(boolean refresh) {
        this.refresh = refresh;
        api.getPreferOrderList(refresh ? 1 : page + 1, PAGE_SIZE);
    }

    @Override
    public void onResponse(Call<PreferentialOrderListResponse> call, Response<PreferentialOrderListResponse> response) {
        PreferentialOrderListResponse body = response.body();
        if (body == null) {
            view.resetListView();
            ToastUtils.showToast("请求失败,请稍后重试");
        } else if (body.isSuccess()) {
            List<PreferentialOrderBean> list = body.getOrderlist();
            // After a refresh, page becomes 1. A load-more advances page only when rows came back,
            // so an empty page is asked for again next time. E.g. page 2, a load-more returns 10
            // rows, page becomes 3.
            if (refresh) {
                orders.clear();
                page = 1;
            } else if (list != null && !list.isEmpty()) {
                page++;
            }
            if (list != null) {
                orders.addAll(list);
            }
            // More pages are assumed only when a full page arrived: 10 rows say yes, 7 or none say
            // no.
            view.setPerentialOrderList(orders, list != null && list.size() == PAGE_SIZE);
            if (orders.isEmpty()) {
                view.showEmpty();
            } else {
                view.disMissEmpty();
            }
        } else {
            view.resetListView();
            ToastUtils.showToast(body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<PreferentialOrderListResponse> call, Throwable t) {
        // Failure leaves orders and page unchanged, so the next load-more asks for the same page.
        view.resetListView();
        if (!call.isCanceled()) {
            ToastUtils.showToast("网络连接失败!");
        }
    }

    /**
     * 优惠买单订单列表 (Order/preferorderlist)
     */
    private static class PreferOrderListApi extends BaseApi {
        private PreferOrderListService service;
        private Call<PreferentialOrderListResponse> call;

        PreferOrderListApi(Callback callback) {
            super(callback);
        }

        void getPreferOrderList(int page, int pageSize) {
            if (service == null) {
                service = createService(PreferOrderListService.class);
            }
            // Cancelling keeps a late reply for an old page from being merged after a newer
            // request. The cancelled call reaches onFailure, which shows no toast.
            if (call != null) {
                call.cancel();
            }
            String[] apiKeys = getApiKeys();
            // The first two api keys go out as tokens and signs.
            call = service.getPreferOrderList(apiKeys[0], apiKeys[1], App.getMemberId(), page, pageSize);
            call.enqueue(callback);
        }
    }

    private interface PreferOrderListService {
        @GET("Order/preferorderlist")
        Call<PreferentialOrderListResponse> getPreferOrderList(@Query("tokens") String tokens,
                                                               @Query("signs") String signs,
                                                               @Query("memberid") String memberid,
                                                               @Query("page") int page,
                                                               @Query("pagesize") int pageSize);
    }
}
