/*
 * Asks the server to cancel a member's third-party login of a given mode, using a form-encoded
 * POST. cancelThirdParty stores the member id and the login mode, creates the service once and
 * calls execute. execute calls cancelPending, adds the token and sign values and enqueues a call
 * that delivers a BaseResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MemberCancelThirdRequest extends BaseRequest{

    private Call<BaseResponse> call;
    private ApiService service;
    public MemberCancelThirdRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/cancelthird";
    }

    private String memberId;

    /**
     * The login mode is a string sent as loginmode; no set of allowed values is checked in this
     * code.
     */
    private String loginMode;

    public void cancelThirdParty(String memberId, String loginMode){
        this.memberId = memberId;
        this.loginMode = loginMode;

        if (service == null){
            // The service is built on the first cancelThirdParty call and reused afterwards.
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Because cancelPending is in execute, it runs on every path that builds a new call,
        // including a direct call to execute.
        cancelPending();

        String[] auth = getAuthParams();

        // Arguments follow the interface's field order: tokens, signs, memberid, loginmode.
        call = service.cancelThirdParty(auth[0], auth[1], memberId, loginMode);
        enqueue(call);
    }

    private interface ApiService{
        @FormUrlEncoded
        @POST("Member/cancelthird")
        Call<BaseResponse> cancelThirdParty(@Field("tokens") String token,
                                            @Field("signs") String sign,
                                            @Field("memberid") String memberId,
                                            @Field("loginmode") String loginMode);
    }
}
