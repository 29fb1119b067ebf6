/*
 * Changes the coupon use status of a zero-yuan booking order through a form POST to an absolute
 * URL, sending the current member ID, the order ID and the new preferstatus with a tokens and
 * signs pair. The reply is parsed as the generic BaseResponseBean and handed to the constructor's
 * callback; cancel stops the last enqueued call.
 */
package com.ralvedex.goplay.api;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 0元预订，修改优惠券API
 */

public class PreferOrderUpdateApi extends BaseApi {

    private PreferOrderUpdateService service;
    private Call<BaseResponseBean> call;

    public PreferOrderUpdateApi(Callback callback) {
        super(callback);
    }

    /**
     * preferstatus is sent as given and not checked here, so the caller must supply a value the
     * server accepts.
     */
    public void updatePreferOrder(String orderId, String preferstatus) {
        if (service == null) {
            service = createService(PreferOrderUpdateService.class);
        }

        String[] apiKeys = getApiKeys();
        call = service.updatePreferOrder(apiKeys[0], apiKeys[1], App.getMemberId(), orderId, preferstatus);

        // Enqueued asynchronously, so this method returns before the server responds.
        if (!call.isExecuted()) {
            call.enqueue(callback);
        }
    }

    public void cancel() {
        // Skipped when no request has been made or the last call is already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private interface PreferOrderUpdateService {
        /**
         * 修改优惠券
         * @param tokens APIKEY
         * @param signs 生成签名
         * @param memberid 用户ID
         * @param orderid 订单ID
         * @param preferstatus 优惠券使用状态
         */
        @FormUrlEncoded
        @POST("https://mapi.example/api9/Home/Order/upd_preferorder")
        Call<BaseResponseBean> updatePreferOrder(@Field("tokens") String tokens, @Field("signs") String signs,
                                                 @Field("memberid") String memberid, @Field("orderid") String orderid,
                                                 @Field("preferstatus") String preferstatus);
    }
}
