/*
 * Submits a member's telephone number and a code to the server as a form-encoded POST. auth stores
 * the member id, the telephone number and the code, calls cancelPending, creates the service on
 * first use and calls execute. execute adds the token and sign values and enqueues the call to the
 * constructor's callback.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MemberAuthRequest extends BaseRequest{

    private Call<BaseResponse> call;
    private ApiService service;

    public MemberAuthRequest(Callback callback) {
        super(callback);
    }

    private String memberId;

    private String telephone;

    /**
     * Sent as the code field exactly as given; this code does not check its length or content.
     */
    private String code;

    public void auth(String memberId, String telephone, String code){
        this.memberId = memberId;
        this.telephone = telephone;
        this.code = code;

        // cancelPending runs in auth, before execute, so a direct call to execute does not reach
        // it.
        cancelPending();

        if (service == null){
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        // Matches the path in the ApiService annotation; the two must stay the same.
        return "Member/auths";
    }

    @Override
    public void execute() {
        String[] auth = getAuthParams();
        // The local named auth is the token and sign array; auth[0] and auth[1] fill tokens and
        // signs ahead of the member fields.
        call = service.auth(auth[0], auth[1], memberId, telephone, code);
        enqueue(call);
    }

    private interface ApiService{
        @FormUrlEncoded
        @POST("Member/auths")
        Call<BaseResponse> auth(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberId,
                @Field("telephone") String telephone,
                @Field("code") String code
        );
    }
}
