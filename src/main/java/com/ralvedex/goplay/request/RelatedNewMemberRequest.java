/*
 * Posts the member id, telephone, verification and device type as form fields with two auth
 * values. submit stores the four values, creates the service on first use and calls execute.
 * execute calls cancelPending, then builds and enqueues the call from the stored fields.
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
 * 绑定手机号关联第三方账号登录
 */
public class RelatedNewMemberRequest extends BaseRequest {

    private RelatedNewMemberApi api;
    private String memberId;
    private String telephone;
    private String verification;
    private String deviceType;
    private Call<BaseResponse> call;

    public RelatedNewMemberRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/relatednewmember";
    }

    public void submit(String memberId, String telephone, String verification, String deviceType) {
        this.memberId = memberId;
        this.telephone = telephone;
        this.verification = verification;
        this.deviceType = deviceType;
        // Until the first submit, api is null, so execute must not be called on its own before
        // then.
        if (api == null) {
            api = createService(RelatedNewMemberApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // The interface names its last parameter type, but it is filled from deviceType and sent
        // as the devicetype field.
        call = api.relateNewMember(authParams[0], authParams[1], memberId, telephone, verification, deviceType);
        enqueue(call);
    }

    private interface RelatedNewMemberApi {

        @FormUrlEncoded
        @POST("Member/relatednewmember")
        Call<BaseResponse> relateNewMember(@Field("tokens") String token,
                                           @Field("signs") String sign,
                                           @Field("memberid") String memberId,
                                           @Field("telephone") String telephone,
                                           @Field("verification") String verification,
                                           @Field("devicetype") String type);
    }
}
