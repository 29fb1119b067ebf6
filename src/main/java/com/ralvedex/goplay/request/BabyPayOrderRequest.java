/*
 * Reports payment details for an order as a form-encoded POST and delivers a PayResponse. payOrder
 * stores the order id, amount, payment type and payment state as strings, creates the service once
 * and calls execute. execute calls cancelPending, adds the token and sign values and enqueues the
 * call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyPayOrderRequest extends BaseRequest{

    private Call<PayResponse> call;

    private ApiService service;

    public BabyPayOrderRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/payorder";
    }

    private String orderId;

    /**
     * The amount is a string and is sent exactly as given; this code does no formatting or
     * rounding.
     */
    private String payMoney;

    private String payType;

    /**
     * Payment type and state are free-form strings here, and no set of allowed values is checked.
     */
    private String payState;

    public void payOrder(String orderId, String payMoney, String payType, String payState){
        this.orderId = orderId;
        this.payMoney = payMoney;
        this.payType = payType;
        this.payState = payState;

        if (service == null){
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // cancelPending is the first step of execute, so it runs before the new call is created.
        cancelPending();

        String[] auth = getAuthParams();

        // Arguments must follow the interface's field order: tokens, signs, orderid, paymoney,
        // paytype, paystate.
        call = service.payOrder(auth[0], auth[1], orderId, payMoney, payType, payState);
        enqueue(call);
    }

    private interface ApiService{
        @FormUrlEncoded
        @POST("Baby/payorder")
        Call<PayResponse> payOrder(@Field("tokens") String token,
                                   @Field("signs") String sign,
                                   @Field("orderid") String orderId,
                                   @Field("paymoney") String payMoney,
                                   @Field("paytype") String payType,
                                   @Field("paystate") String payState);
    }

}
