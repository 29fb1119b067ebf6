/*
 * Places a booking with a form-encoded POST to Baby/addorder, sending thirteen caller values plus
 * tokens and signs from getAuthParams. submit copies all thirteen arguments into fields, calls
 * cancelPending, creates the Retrofit service on the first call and runs execute, which reads the
 * fields, builds a new call and enqueues it. Because execute only reads stored fields, calling it
 * again repeats the last booking with freshly fetched auth values. Calling it before any submit
 * would meet a null service.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.PlaceBabyOrderResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 预约宝贝下单
 * 接口地址: Baby/addorder
 */
public class PlaceBabyOrderModel extends BaseRequest {

    private String memberId;
    private String babyId;
    private String skill;
    /**
     * inviteDate, startTime, endTime and length are plain text passed through as the caller
     * formats them; nothing here checks that the end comes after the start or that length agrees
     * with them.
     */
    private String inviteDate;
    private String startTime;
    private String endTime;
    private String length;
    private String telephone;
    private String address;
    /**
     * Longitude comes before latitude in both the fields and the submit parameters, so a caller
     * that passes latitude first sends the two coordinates swapped.
     */
    private String longitude;
    private String latitude;
    private String message;
    private String orderPrice;
    private PlaceBabyOrderApi service;
    private Call<PlaceBabyOrderResponse> call;

    public PlaceBabyOrderModel(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/addorder";
    }

    public void submit(String memberId, String babyId, String skill, String inviteDate, String startTime,
                       String endTime, String length, String telephone, String address, String longitude,
                       String latitude, String message, String orderPrice) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.skill = skill;
        this.inviteDate = inviteDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.length = length;
        this.telephone = telephone;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.message = message;
        this.orderPrice = orderPrice;
        cancelPending();
        if (service == null) {
            service = createService(PlaceBabyOrderApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // Fifteen String arguments in positional order must line up one for one with placeOrder's
        // parameters; a misordering still compiles and only shows up as wrong form fields.
        call = service.placeOrder(params[0], params[1], memberId, babyId, skill, inviteDate, startTime, endTime, length, telephone,
                address, longitude, latitude, message, orderPrice);
        enqueue(call);
    }

    private interface PlaceBabyOrderApi {
        @FormUrlEncoded
        @POST("Baby/addorder")
        Call<PlaceBabyOrderResponse> placeOrder(@Field("tokens") String tokens,
                                                @Field("signs") String signs,
                                                @Field("memberid") String memberId,
                                                @Field("babyid") String babyId,
                                                @Field("skill") String skill,
                                                @Field("invitedate") String inviteDate,
                                                @Field("starttime") String startTime,
                                                @Field("endtime") String endTime,
                                                @Field("length") String length,
                                                @Field("telephone") String telephone,
                                                @Field("address") String address,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("message") String message,
                                                @Field("orderprice") String orderPrice);
    }
}
