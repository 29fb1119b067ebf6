/*
 * Sends a form-encoded POST to Order/delorder with an order id and type, taking tokens and signs
 * from getAuthParams and the member id from App. load stores the two arguments, calls
 * cancelPending, creates the Retrofit service on first use and then runs execute, which builds a
 * new call from the stored fields and enqueues it, so running execute again resends the same
 * order.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除订单
 * 接口地址: Order/delorder
 * 参数: tokens, signs, memberid, orderid, type (2 送礼订单, 1 其他订单)
 */
public class ChangePasswordApi extends BaseRequest {

    private String orderId;
    private String type;
    /**
     * Created by the first load and reused afterwards; execute dereferences it, so load must run
     * before any direct execute.
     */
    private DeleteOrderApi service;
    private Call<BaseResponse> call;

    public ChangePasswordApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // The request really goes to the @POST path on DeleteOrderApi, not to this value, so both
        // strings must be changed together.
        return "Order/delorder";
    }

    /**
     * The member is read from App when the call is built.
     */
    public void load(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
        cancelPending();
        if (service == null) {
            service = createService(DeleteOrderApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Fetched again on every execute, so a repeat sends fresh auth values; index 0 feeds
        // tokens and index 1 feeds signs.
        String[] params = getAuthParams();
        call = service.delete(params[0], params[1], App.getMemberId(), orderId, type);
        enqueue(call);
    }

    private interface DeleteOrderApi {
        @FormUrlEncoded
        @POST("Order/delorder")
        Call<BaseResponse> delete(@Field("tokens") String tokens,
                                  @Field("signs") String signs,
                                  @Field("memberid") String memberid,
                                  @Field("orderid") String orderId,
                                  @Field("type") String type);
    }
}
