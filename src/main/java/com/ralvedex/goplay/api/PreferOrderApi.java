/*
 * Places a zero-yuan booking order by POSTing form fields to an absolute URL, which Retrofit uses
 * in place of its base URL. submitPreferOrder adds the tokens and signs pair and the current
 * member ID from App to the caller's five values, then enqueues the call so the response, parsed
 * as PreferentialPlaceOrderResponse, reaches the constructor's callback.
 */
package com.ralvedex.goplay.api;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.response.PreferentialPlaceOrderResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 0元预订 接单API
 */

public class PreferOrderApi extends BaseApi {

    private PreferOrderService service;
    private Call<PreferentialPlaceOrderResponse> call;

    public PreferOrderApi(Callback callback) {
        super(callback);
    }

    public void submitPreferOrder(String nightclubid, String consumerprice, String notpreferential,
                                  String discount, String payprice
    ) {
        if (service == null) {
            // Built lazily and kept for later requests from the same instance.
            service = createService(PreferOrderService.class);
        }
        String[] apiKeys = getApiKeys();
        // The member ID is read from App at request time, so the order is sent for whichever
        // member is current when this runs; the amounts are passed on as strings unchanged.
        call = service.submitPreferOrder(apiKeys[0], apiKeys[1], App.getMemberId(),
                nightclubid, consumerprice, notpreferential, discount, payprice);

        // Enqueued asynchronously, so the caller learns the outcome only through the callback.
        if (!call.isExecuted()) {
            call.enqueue(callback);
        }
    }

    public void cancel() {
        // Only the most recently stored call can be cancelled; a call that is already cancelled is
        // skipped.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private interface PreferOrderService {
        /**
         * 0元预订
         * @param tokens APIKEY
         * @param signs 生成签名
         * @param memberid 用户ID
         * @param nightclubid 夜店ID
         * @param consumerprice 消费金额
         * @param notpreferential 不参与优惠金额
         * @param discount 折扣
         * @param payprice 支付定金
         */
        @FormUrlEncoded
        @POST("https://mapi.example/api9/Home/Temp/preferorder")
        Call<PreferentialPlaceOrderResponse> submitPreferOrder(@Field("tokens") String tokens, @Field("signs") String signs,
                                                               @Field("memberid") String memberid, @Field("nightclubid") String nightclubid,
                                                               @Field("consumerprice") String consumerprice, @Field("notpreferential") String notpreferential,
                                                               @Field("discount") String discount, @Field("payprice") String payprice
        );
    }
}
