/*
 * Changes a baby id's working state by posting the baby id and the iswork value, with the auth
 * token and signature, to Baby/updwork. updateWork stores both values, calls cancelPending,
 * creates the service once and runs execute, which enqueues the form call for a BaseResponse.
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
 * 修改工作状态
 */
public class UpdateBabyWorkRequest extends BaseRequest {


    private UpdateBabyWorkApi service;
    private Call<BaseResponse> call;

    private String babyId;
    private String isWork;

    public UpdateBabyWorkRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/updwork";
    }

    public void updateWork(String babyId, String isWork) {
        this.babyId = babyId;
        // isWork is a string passed through as given; its value is not checked or mapped here.
        this.isWork = isWork;

        cancelPending();
        if (service == null) {
            service = createService(UpdateBabyWorkApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        call = service.updateWork(params[0], params[1], babyId, isWork);
        enqueue(call);
    }


    private interface UpdateBabyWorkApi {

        @FormUrlEncoded
        @POST("Baby/updwork")
        Call<BaseResponse> updateWork(@Field("tokens") String tokens, @Field("signs") String signs,
                                      @Field("babyid") String babyId, @Field("iswork") String isWork);
    }

}
