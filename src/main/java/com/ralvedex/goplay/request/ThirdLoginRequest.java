/*
 * Logs in with a third-party id. thirdLogin stores the third-party id, login mode, nickname,
 * pushed value, device id, device mode and head image URL, calls cancelPending, creates the form
 * service once and runs execute. execute adds the auth token and signature, posts all nine fields
 * to Member/thirdlogin and returns a LoginResponse to the callback.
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
 * 第三方登录
 */
public class ThirdLoginRequest extends BaseRequest {


    private ThirdLoginApi service;
    private Call<LoginResponse> call;

    /**
     * These seven fields only carry thirdLogin's arguments into execute. Each thirdLogin replaces
     * them, so a repeated execute resends the latest login.
     */
    private String thirdId;
    private String loginMode;
    private String nickname;
    private String pushed;
    private String deviceId;
    private String deviceMode;
    private String headUrl;


    public ThirdLoginRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/thirdlogin";
    }

    public void thirdLogin(String thirdId, String loginMode, String nickname, String pushed,
                           String deviceId, String deviceMode, String headUrl) {
        this.thirdId = thirdId;
        this.loginMode = loginMode;
        this.nickname = nickname;
        this.pushed = pushed;
        this.deviceId = deviceId;
        this.deviceMode = deviceMode;
        this.headUrl = headUrl;

        cancelPending();
        if (service == null) {
            service = createService(ThirdLoginApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Auth values are read per execute, with index 0 sent as tokens and index 1 as signs.
        String[] authParams = getAuthParams();
        call = service.thirdLogin(authParams[0], authParams[1], thirdId, loginMode, nickname,
                pushed, deviceId, deviceMode, headUrl);
        enqueue(call);
    }


    private interface ThirdLoginApi {

        @FormUrlEncoded
        @POST("Member/thirdlogin")
        Call<LoginResponse> thirdLogin(@Field("tokens") String tokens, @Field("signs") String signs,
                                       @Field("thirdid") String thirdId, @Field("loginmode") String loginMode,
                                       @Field("nickname") String nickname, @Field("pushed") String pushed,
                                       @Field("deviceid") String deviceId, @Field("devicemode") String deviceMode,
                                       @Field("headurl") String headUrl);
    }

}
