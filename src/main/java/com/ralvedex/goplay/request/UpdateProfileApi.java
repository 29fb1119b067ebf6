/*
 * Sends a new preferstatus for one order with a form-encoded POST to Order/upd_preferorder. load
 * stores the member id, order id and status, calls cancelPending and creates the service on the
 * first call. execute then builds and enqueues the request with tokens and signs taken from
 * getAuthParams.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改优惠订单状态
 * 接口地址: Order/upd_preferorder
 * 参数: tokens, signs, memberid, orderid, preferstatus
 */
public class UpdateProfileApi extends BaseRequest {

    private String memberId;
    private String orderId;
    /**
     * Sent as given; nothing here checks its value.
     */
    private String preferStatus;
    private PreferOrderStatusApi service;
    private Call<BaseResponse> call;

    public UpdateProfileApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // This is the same path as the @POST below, but Retrofit uses the annotation, so change
        // both together.
        return "Order/upd_preferorder";
    }

    public void load(String memberId, String orderId, String preferStatus) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.preferStatus = preferStatus;
        cancelPending();
        if (service == null) {
            service = createService(PreferOrderStatusApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // execute may run again without load; it then resends the stored ids and status with newly
        // fetched tokens and signs.
        call = service.update(params[0], params[1], memberId, orderId, preferStatus);
        enqueue(call);
    }

    private interface PreferOrderStatusApi {
        @FormUrlEncoded
        @POST("Order/upd_preferorder")
        Call<BaseResponse> update(@Field("tokens") String tokens,
                                  @Field("signs") String signs,
                                  @Field("memberid") String memberId,
                                  @Field("orderid") String orderId,
                                  @Field("preferstatus") String preferStatus);
    }
}
