/*
 * Fetches one page of a member's orders, filtered by an int order status and sent as GET query
 * parameters. submit stores the four values, calls cancelPending, creates the service once, then
 * calls execute. execute converts the ints to strings and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.OrderListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class OrderListRequest extends BaseRequest {

    private OrderListApi api;
    private Call<OrderListResponse> call;
    private String memberId;
    private int orderStatus;
    private int page;
    private int pageSize;

    public OrderListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Goods/myorder";
    }

    public void submit(String memberId, int orderStatus, int page, int pageSize) {
        this.memberId = memberId;
        this.orderStatus = orderStatus;
        this.page = page;
        this.pageSize = pageSize;
        // cancelPending runs in submit, not in execute, so a direct call to execute does not go
        // through it.
        cancelPending();
        if (api == null) {
            api = createService(OrderListApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] authParams = getAuthParams();
        call = api.getOrderList(authParams[0], authParams[1],
                memberId, orderStatus + "", page + "", pageSize + "");
        enqueue(call);
    }

    private interface OrderListApi {

        @GET("Goods/myorder")
        Call<OrderListResponse> getOrderList(@Query("tokens") String token,
                                             @Query("signs") String sign,
                                             @Query("memberid") String memberId,
                                             @Query("orderstatus") String orderStatus,
                                             @Query("page") String page,
                                             @Query("pagesize") String pageSize);
    }
}
