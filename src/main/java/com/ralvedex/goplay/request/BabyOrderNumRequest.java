/*
 * Requests order figures for a baby as seen by a member, using a form-encoded POST, and delivers a
 * BabyOrderOrIsworkResponse to the callback. fetchOrderNum stores both ids, calls cancelPending,
 * creates the service on first use and calls execute. execute adds the token and sign values and
 * enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BabyOrderOrIsworkResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyOrderNumRequest extends BaseRequest {
    private Call<BabyOrderOrIsworkResponse> call;

    private ApiService service;

    public BabyOrderNumRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/ordernum";
    }


    private String memberId;

    private String babyId;

    public void fetchOrderNum(String memberId, String babyId) {
        this.memberId = memberId;
        this.babyId = babyId;
        // cancelPending is called in fetchOrderNum rather than in execute, so it runs before the
        // service check and the new call.
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        // execute reads memberId, babyId and service from fields, so it depends on the assignments
        // made just above.
        execute();
    }

    @Override
    public void execute() {
        String[] auth = getAuthParams();

        // auth[0] and auth[1] fill the tokens and signs fields, so getAuthParams must return at
        // least two elements.
        call = service.fetchOrderNum(auth[0], auth[1], memberId, babyId);
        enqueue(call);
    }


    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/ordernum")
        Call<BabyOrderOrIsworkResponse> fetchOrderNum(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberId,
                @Field("babyid") String babyId
        );
    }

}
