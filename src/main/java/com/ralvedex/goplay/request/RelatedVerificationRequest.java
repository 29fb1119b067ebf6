/*
 * Posts the member id, telephone, third id, login mode, isReplace and device type as form fields
 * with two auth values, and expects a RelatedVerificationResponse. submit stores the six values,
 * creates the service on first use and calls execute. execute calls cancelPending, then builds the
 * call from the stored fields and enqueues it.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.RelatedVerificationResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 绑定手机号验证第三方账号是否已经登录过
 */
public class RelatedVerificationRequest extends BaseRequest {

    private RelatedVerificationApi api;
    private Call<RelatedVerificationResponse> call;
    private String memberId;
    private String telephone;
    private String thirdId;
    private String loginMode;
    private String isReplace;
    /**
     * Sent as the devicetype field; it is stored like the others so execute can reuse it.
     */
    private String deviceType;

    public RelatedVerificationRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // The relative path here and the one in the @POST annotation are separate literals and
        // must change together.
        return "Member/relatedverification";
    }

    public void submit(String memberId, String telephone, String thirdId, String loginMode, String isReplace, String deviceType) {
        this.memberId = memberId;
        this.telephone = telephone;
        this.thirdId = thirdId;
        this.loginMode = loginMode;
        this.isReplace = isReplace;
        this.deviceType = deviceType;
        // Service creation is lazy; execute reads api and so depends on a prior submit.
        if (api == null) {
            api = createService(RelatedVerificationApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // Takes eight positional arguments: the two auth values, then the six stored fields in the
        // interface's declared order.
        call = api.verifyRelation(authParams[0], authParams[1], memberId, telephone, thirdId, loginMode, isReplace, deviceType);
        enqueue(call);
    }

    private interface RelatedVerificationApi {

        @FormUrlEncoded
        @POST("Member/relatedverification")
        Call<RelatedVerificationResponse> verifyRelation(@Field("tokens") String token,
                                                         @Field("signs") String sign,
                                                         @Field("memberid") String memberId,
                                                         @Field("telephone") String telephone,
                                                         @Field("thirdid") String thirdId,
                                                         @Field("loginmode") String loginMode,
                                                         @Field("isreplace") String isReplace,
                                                         @Field("devicetype") String deviceType);
    }
}
