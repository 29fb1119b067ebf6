/*
 * Sets a member's password by posting the member id, password and repeated password, with the auth
 * token and signature, to Member/setpasswd. setPassword stores the values, calls cancelPending,
 * creates the service once and runs execute, which builds the form call and enqueues it for a
 * BaseResponse.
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
 * 设置密码
 */
public class SetPasswordRequest extends BaseRequest {


    private SetPasswordApi service;
    private Call<BaseResponse> call;
    private String memberId;
    private String password;
    private String rePassword;

    public SetPasswordRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/setpasswd";
    }

    public void setPassword(String memberId, String password, String rePassword) {
        this.memberId = memberId;
        this.password = password;
        this.rePassword = rePassword;
        // cancelPending sits here, before execute, so calling execute directly skips it.
        cancelPending();
        if (service == null) {
            service = createService(SetPasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        call = service.setPassword(params[0], params[1], memberId, password, rePassword);
        enqueue(call);
    }


    private interface SetPasswordApi {

        /**
         * The Java names password and rePassword map to the form fields passwd and repasswd.
         */
        @FormUrlEncoded
        @POST("Member/setpasswd")
        Call<BaseResponse> setPassword(@Field("tokens") String tokens, @Field("signs") String signs,
                                       @Field("memberid") String memberid, @Field("passwd") String password,
                                       @Field("repasswd") String repasswd);
    }

}
