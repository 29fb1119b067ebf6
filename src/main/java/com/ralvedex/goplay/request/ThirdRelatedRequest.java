/*
 * Posts a third-party id together with a telephone number and verification code to
 * Member/thirdrelated. bindThirdParty stores the third-party id, login mode, telephone,
 * verification code, nickname, pushed value, device id and mode, head URL and coordinates, creates
 * the form service once and calls execute. execute calls cancelPending, adds the auth token and
 * signature, and posts thirteen fields; the result is parsed as a LoginResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 第三方登录时，需要绑定的接口
 */
public class ThirdRelatedRequest extends BaseRequest {

    private ThirdRelatedApi service;
    private Call<LoginResponse> call;

    private String thirdId;
    private String loginMode;
    private String telephone;
    private String verification;
    private String nickname;
    private String pushed;
    private String deviceId;
    private String deviceMode;
    private String headUrl;
    /**
     * Longitude and latitude travel as strings and are sent unchanged; Retrofit leaves a null one
     * out of the form.
     */
    private String longitude;
    private String latitude;


    public ThirdRelatedRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/thirdrelated";
    }

    /**
     * All eleven arguments must be given in this order. Several are adjacent strings, so swapped
     * arguments still compile but are sent under the wrong field names.
     */
    public void bindThirdParty(String thirdId, String loginMode, String telephone, String verification,
                               String nickname, String pushed, String deviceId, String deviceMode,
                               String headUrl, String longitude, String latitude) {
        this.thirdId = thirdId;
        this.loginMode = loginMode;
        this.telephone = telephone;
        this.verification = verification;
        this.nickname = nickname;
        this.pushed = pushed;
        this.deviceId = deviceId;
        this.deviceMode = deviceMode;
        this.headUrl = headUrl;
        this.longitude = longitude;
        this.latitude = latitude;

        if (service == null) {
            service = createService(ThirdRelatedApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Because cancelPending runs inside execute, a direct re-run of execute also goes through
        // it.
        cancelPending();
        String[] authParams = getAuthParams();
        call = service.bindThirdParty(authParams[0], authParams[1], thirdId, loginMode, telephone,
                verification, nickname, pushed, deviceId, deviceMode, headUrl, longitude, latitude);
        enqueue(call);
    }

    private interface ThirdRelatedApi {

        @FormUrlEncoded
        @POST("Member/thirdrelated")
        Call<LoginResponse> bindThirdParty(@Field("tokens") String tokens, @Field("signs") String signs,
                                           @Field("thirdid") String thirdId, @Field("loginmode") String loginMode,
                                           @Field("telephone") String telephone, @Field("verification") String verification,
                                           @Field("nickname") String nickname, @Field("pushed") String pushed,
                                           @Field("deviceid") String deviceId, @Field("devicemode") String deviceMode,
                                           @Field("headurl") String headUrl, @Field("longitude") String longitude,
                                           @Field("latitude") String latitude);
    }


}
