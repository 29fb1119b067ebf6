/*
 * Pays for an order with a form-encoded POST to Temp/pay and expects a PayResponse back. submit
 * stores the order id, pay type and price, calls cancelPending, creates the service on first use
 * and calls execute. execute gathers the auth values and the member id and enqueues the call, so a
 * second execute resends the same payment.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单支付
 * 接口地址: Temp/pay
 * 参数: tokens, signs, memberid, orderid, paytype, payprice
 */
public class PayModel extends BaseRequest {

    private String orderId;
    private String payType;
    /**
     * A String sent unchanged as payprice; nothing here rounds or checks the amount.
     */
    private String payPrice;
    private PayApi service;
    private Call<PayResponse> call;

    public PayModel(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Temp/pay";
    }

    /**
     * The member is read from App when the call is built.
     */
    public void submit(String orderId, String payType, String payPrice) {
        this.orderId = orderId;
        this.payType = payType;
        this.payPrice = payPrice;
        cancelPending();
        // Built once; execute needs it, so submit must come before any direct execute.
        if (service == null) {
            service = createService(PayApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        call = service.pay(params[0], params[1], App.getMemberId(), orderId, payType, payPrice);
        enqueue(call);
    }

    private interface PayApi {
        @FormUrlEncoded
        @POST("Temp/pay")
        Call<PayResponse> pay(@Field("tokens") String tokens,
                              @Field("signs") String signs,
                              @Field("memberid") String memberid,
                              @Field("orderid") String orderId,
                              @Field("paytype") String payType,
                              @Field("payprice") String payPrice);
    }
}
