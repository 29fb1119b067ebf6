/*
 * Loads either a page of orders or a page of pre-orders for a member, both through GET query
 * parameters on one Retrofit service. loadOrders and loadPreOrders store the paging values, build
 * the service on first use, set isPreOrder and call execute. execute and getPath both read that
 * flag to pick the endpoint, so it must be set before either runs.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.OrdersResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取订单列表或预约列表
 */
public class OrdersRequest extends BaseRequest {

    private OrdersApi api;
    private Call<OrdersResponse> call;
    /**
     * Starts false, so before any load getPath reports the order-list path.
     */
    private boolean isPreOrder;
    private String memberId;
    private String status;
    private int page;
    private int pageSize;

    public OrdersRequest(Callback callback) {
        super(callback);
    }

    public void loadOrders(String memberId, String status, int page, int pageSize) {
        this.memberId = memberId;
        this.status = status;
        this.page = page;
        this.pageSize = pageSize;
        if (api == null) {
            api = createService(OrdersApi.class);
        }
        isPreOrder = false;
        execute();
    }

    /**
     * status is not touched here, so it keeps whatever the last loadOrders call stored; the
     * pre-order branch of execute does not send it.
     */
    public void loadPreOrders(String memberId, int page, int pageSize) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;
        if (api == null) {
            api = createService(OrdersApi.class);
        }
        isPreOrder = true;
        execute();
    }

    @Override
    public String getPath() {
        // Depends on the last load call: after loadPreOrders it returns the pre-order path until
        // loadOrders runs again.
        return isPreOrder ? "Order/preferorderlist" : "Goods/myorder";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // Only the order-list branch sends status. Both branches convert page and page size by
        // string concatenation, e.g. 1 and 15 become "1" and "15".
        if (isPreOrder) {
            call = api.getPreOrderList(authParams[0], authParams[1],
                    memberId, page + "", pageSize + "");
        } else {
            call = api.getOrderList(authParams[0], authParams[1],
                    memberId, status, page + "", pageSize + "");
        }
        enqueue(call);
    }

    private interface OrdersApi {

        @GET("Order/preferorderlist")
        Call<OrdersResponse> getPreOrderList(@Query("tokens") String token,
                                             @Query("signs") String sign,
                                             @Query("memberid") String memberId,
                                             @Query("page") String page,
                                             @Query("pagesize") String pageSize);

        @GET("Goods/myorder")
        Call<OrdersResponse> getOrderList(@Query("tokens") String token,
                                          @Query("signs") String sign,
                                          @Query("memberid") String memberId,
                                          @Query("status") String status,
                                          @Query("page") String page,
                                          @Query("pagesize") String pageSize);
    }
}
