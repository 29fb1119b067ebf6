/*
 * Posts a payment for an order as a form-encoded request with two auth values and the member id.
 * The request carries the order id, pre price, pay price and pay type. submit stores the four
 * order values, creates the service once and calls execute, which calls cancelPending and builds
 * the call.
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
 * 支付接口
 */
public class PaymentRequest extends BaseRequest {

    private PaymentApi api;
    private Call<PayResponse> call;
    private String orderId;
    private String prePrice;
    private String payPrice;
    private String payType;

    public PaymentRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Temp/payment";
    }

    public void submit(String orderId, String prePrice, String payPrice, String payType) {
        this.orderId = orderId;
        this.prePrice = prePrice;
        this.payPrice = payPrice;
        this.payType = payType;
        // The service is created once; later submits reuse the same api object.
        if (api == null) {
            api = createService(PaymentApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        call = api.pay(authParams[0], authParams[1],
                App.getMemberId(), orderId, prePrice, payPrice, payType);
        enqueue(call);
    }

    private interface PaymentApi {

        @FormUrlEncoded
        @POST("Temp/payment")
        Call<PayResponse> pay(@Field("tokens") String token,
                              @Field("signs") String sign,
                              @Field("memberid") String memberId,
                              @Field("orderid") String orderId,
                              @Field("preprice") String prePrice,
                              @Field("payprice") String payPrice,
                              @Field("paytype") String payType);
    }
}
