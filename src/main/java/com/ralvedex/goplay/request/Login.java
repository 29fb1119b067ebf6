/*
 * Logs a member in by a form POST of user name, password, pushed, device id and a fixed device
 * mode. load stores the four values, calls cancelPending, creates the service once and calls
 * execute. execute enqueues the call with the two auth values.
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
 *接口地址：Member/login
 *参数：  member(用户名)  password
*/
public class Login extends BaseRequest {
    private String member;
    private String password;
    /**
     * Passed through unchanged as the pushed field.
     */
    private String pushed;
    private String deviceId;
    private LoginApi service;

    private Call<LoginResponse> call;


    public Login(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/login";
    }

    /**
     * The uuid argument is stored as deviceId and sent as deviceid.
     */
    public void load(String member, String password, String pushed, String uuid) {
        this.member = member;
        this.password = password;
        this.pushed = pushed;
        this.deviceId = uuid;
        cancelPending();
        if (service == null) {
            service = createService(LoginApi.class);
        }
        execute();
    }


    @Override
    public void execute() {
        String[] params = getAuthParams();
        // devicemode is always "2", whatever the caller passes.
        call = service.login(params[0], params[1], member, password, pushed, deviceId, "2");
        enqueue(call);
    }


    private interface LoginApi {
        @FormUrlEncoded
        @POST("Member/login")
        Call<LoginResponse> login(@Field("tokens") String tokens, @Field("signs") String signs, @Field("member") String
                member,
                                  @Field("password") String password, @Field("pushed") String pushed, @Field
                                          ("deviceid")
                                          String deviceId, @Field("devicemode")
                                          String deviceMode);

    }
}
