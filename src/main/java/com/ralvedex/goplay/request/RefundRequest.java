/*
 * Posts a refund request for an order, sending the member, nightclub, order and room ids as form
 * fields along with two auth values. submit stores the four ids, creates the service on first use
 * and calls execute. execute calls cancelPending, then builds the call from the stored ids and
 * enqueues it.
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
 * 订单退款
 */
public class RefundRequest extends BaseRequest {

    private RefundApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String nightclubId;
    private String orderId;
    private String roomId;

    public RefundRequest(Callback callback) {
        super(callback);
    }

    public void submit(String memberId, String nightclubId, String orderId, String roomId) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.orderId = orderId;
        this.roomId = roomId;
        // execute assumes api exists, which only submit ensures.
        if (api == null) {
            api = createService(RefundApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        // Kept in step with the @POST path in RefundApi; the two literals are separate.
        return "Goods/refund";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // Parameters are positional: tokens, signs, memberid, nightclubid, orderid, roomid.
        call = api.refund(authParams[0], authParams[1], memberId, nightclubId, orderId, roomId);
        enqueue(call);
    }

    private interface RefundApi {

        @FormUrlEncoded
        @POST("Goods/refund")
        Call<BaseResponse> refund(@Field("tokens") String token,
                                  @Field("signs") String sign,
                                  @Field("memberid") String memberId,
                                  @Field("nightclubid") String nightclubId,
                                  @Field("orderid") String orderId,
                                  @Field("roomid") String roomId);
    }
}
