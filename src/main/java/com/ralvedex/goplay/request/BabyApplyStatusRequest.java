/*
 * Asks the server for a member's application status and hands the result to the callback as an
 * ApplyBabyStatusResponse. applyStatus stores the member id, calls cancelPending, creates the
 * service on first use and calls execute. execute sends the id with the token and sign values as a
 * form-encoded POST.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.ApplyBabyStatusResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyApplyStatusRequest extends BaseRequest {

    private Call<ApplyBabyStatusResponse> call;

    private ApiService service;

    public BabyApplyStatusRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/applystatus";
    }

    private String memberId;

    public void applyStatus(String memberId) {
        this.memberId = memberId;
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        // execute depends on both memberId and service, and both are set in applyStatus just
        // before this call.
        execute();
    }

    @Override
    public void execute() {
        String[] auth = getAuthParams();

        // The result type is ApplyBabyStatusResponse rather than BaseResponse, so the callback
        // passed in must be able to handle that type.
        call = service.applyStatus(auth[0], auth[1], memberId);
        enqueue(call);
    }


    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/applystatus")
        Call<ApplyBabyStatusResponse> applyStatus(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberId
        );
    }

}
