/*
 * Fetches the details of one zero-yuan booking order: getPreferOrderInfo posts the member ID from
 * App and the given order ID with a fresh tokens and signs pair, and the PreferentialInfoResponse
 * arrives on the constructor's callback. cancel stops the last stored call.
 */
package com.ralvedex.goplay.api;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.response.PreferentialInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 0元预订，订单详情获取
 */

public class PreferOrderInfoApi extends BaseApi {

    private PreferOrderInfoService service;
    private Call<PreferentialInfoResponse> call;

    public PreferOrderInfoApi(Callback callback) {
        super(callback);
    }

    public void getPreferOrderInfo(String orderId) {
        if (service == null) {
            service = createService(PreferOrderInfoService.class);
        }
        String[] apiKeys = getApiKeys();
        // The order ID is passed through unchecked; Retrofit leaves out a Field whose value is
        // null, so a null orderId sends no orderid key at all.
        call = service.getPreferOrderInfo(apiKeys[0], apiKeys[1], App.getMemberId(), orderId);

        if (!call.isExecuted()) {
            call.enqueue(callback);
        }
    }

    public void cancel() {
        // Does nothing when no request has been made yet; unlike the sibling wrappers it does not
        // check isCanceled before cancelling.
        if (call != null) {
            call.cancel();
        }
    }

    private interface PreferOrderInfoService {
        /**
         * 获取此条0元预订的详情
         * @param tokens APIKEY
         * @param signs 生成签名
         * @param memberid 用户ID
         * @param orderid 订单ID
         */
        @FormUrlEncoded
        @POST("https://mapi.example/api9/Home/Temp/preferorderinfo")
        Call<PreferentialInfoResponse> getPreferOrderInfo(@Field("tokens") String tokens, @Field("signs") String signs,
                                                          @Field("memberid") String memberid, @Field("orderid") String orderId);
    }
}
