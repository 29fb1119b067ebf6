/*
 * Fetches the details of one order via GET, sending the member id, order id and nightclub type as
 * query parameters with two auth values. submit stores them, creates the service on first use and
 * calls execute. execute calls cancelPending, then builds and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.OrderDetailsResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class OrderDetailsRequest extends BaseRequest {

    private OrderDetailsApi api;
    private Call<OrderDetailsResponse> call;
    private String memberId;
    private String orderId;
    private String nightclubType;

    public OrderDetailsRequest(Callback callback) {
        super(callback);
    }

    public void submit(String memberId, String orderId, String nightclubType) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.nightclubType = nightclubType;
        // execute dereferences api, so it must not run before the first submit.
        if (api == null) {
            api = createService(OrderDetailsApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        // Returns an absolute address that matches the one in the @GET annotation; with an
        // absolute address, Retrofit does not apply the configured base address to this call.
        return "https://mapi.service.example/api9/Home/Order/myorderinfo";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        call = api.getOrderDetails(authParams[0], authParams[1], memberId, orderId, nightclubType);
        enqueue(call);
    }

    private interface OrderDetailsApi {

        @GET("https://mapi.service.example/api9/Home/Order/myorderinfo")
        Call<OrderDetailsResponse> getOrderDetails(@Query("tokens") String token,
                                                   @Query("signs") String sign,
                                                   @Query("memberid") String memberId,
                                                   @Query("orderid") String orderId,
                                                   @Query("nightclubtype") String nightclubType);
    }
}
