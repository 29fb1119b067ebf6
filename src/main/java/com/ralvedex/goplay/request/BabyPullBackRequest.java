/*
 * Sends a form-encoded POST with the member id, baby id and status, plus two auth values. submit
 * stores the arguments in fields, builds the Retrofit service once, then runs execute. execute
 * reads those fields, so the fields are the only state passed between the two steps.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyPullBackRequest extends BaseRequest {


    private BabyPullBackApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String babyId;
    private String status;

    public BabyPullBackRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/pullBack";
    }

    public void submit(String memberId, String babyId, String status) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.status = status;
        // The service is created on the first submit and reused afterwards; execute relies on it,
        // so submit must run before any direct call to execute.
        if (api == null) {
            api = createService(BabyPullBackApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // The first two entries of getAuthParams fill the tokens and signs fields, in that order.
        call = api.pullBackBaby(authParams[0], authParams[1], memberId, babyId, status);
        enqueue(call);
    }

    private interface BabyPullBackApi {

        @FormUrlEncoded
        @POST("Baby/pullBack")
        Call<BaseResponse> pullBackBaby(@Field("tokens") String token,
                                        @Field("signs") String sign,
                                        @Field("memberid") String memberId,
                                        @Field("babyid") String babyId,
                                        @Field("status") String status);
    }
}
