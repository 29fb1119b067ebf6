/*
 * Posts a baby id to the image-add endpoint as a form-encoded request. addImage stores the id,
 * calls cancelPending, creates the Retrofit service only if it is still null and then calls
 * execute. execute adds the token and sign values and enqueues the call to the constructor's
 * callback.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AddBabyImageRequest extends BaseRequest {

    private Call<BaseResponse> call;

    private ApiService service;

    public AddBabyImageRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/imageadd";
    }

    private String babyId;

    public void addImage(String babyId) {
        this.babyId = babyId;
        cancelPending();

        // The service is built once per instance and reused by later addImage calls.
        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] auth = getAuthParams();

        // execute reads babyId and service from fields, so addImage must run first or service is
        // still null.
        call = service.addImage(auth[0], auth[1], babyId);
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/imageadd")
        Call<BaseResponse> addImage(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("babyid") String babyId
        );
    }
}
