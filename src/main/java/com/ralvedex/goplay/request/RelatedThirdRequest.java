/*
 * Links a third-party account to a member by posting the member id, third id, login mode and
 * isReplace as form fields with two auth values, and expects a BindThirdResponse. submit stores
 * the values, creates the service once and calls execute. execute calls cancelPending, then builds
 * and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BindThirdResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 关联第三方账号
 */
public class RelatedThirdRequest extends BaseRequest {

    private RelatedThirdApi api;
    private Call<BindThirdResponse> call;
    private String memberId;
    private String thirdId;
    private String loginMode;
    private String isReplace;

    public RelatedThirdRequest(Callback callback) {
        super(callback);
    }

    public void submit(String memberId, String thirdId, String loginMode, String isReplace) {
        this.memberId = memberId;
        this.thirdId = thirdId;
        this.loginMode = loginMode;
        // All four values are kept in fields, so a later execute resends the same request.
        this.isReplace = isReplace;
        if (api == null) {
            api = createService(RelatedThirdApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        // Must match the @POST path declared in RelatedThirdApi.
        return "Member/relatedthird";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // Arguments are positional and must follow RelatedThirdApi's order: tokens, signs,
        // memberid, thirdid, loginmode, isreplace.
        call = api.relateThird(authParams[0], authParams[1], memberId, thirdId, loginMode, isReplace);
        enqueue(call);
    }

    private interface RelatedThirdApi {

        @FormUrlEncoded
        @POST("Member/relatedthird")
        Call<BindThirdResponse> relateThird(@Field("tokens") String token,
                                            @Field("signs") String sign,
                                            @Field("memberid") String memberId,
                                            @Field("thirdid") String thirdId,
                                            @Field("loginmode") String loginMode,
                                            @Field("isreplace") String isReplace);
    }
}
