/*
 * Resets a member's cash password with a verification code through a form POST. load stores the
 * member id, the code and both password entries, builds the service on first use and calls
 * execute. execute calls cancelPending, reads the auth values and enqueues the new call.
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
 接口地址   Member/forget_cashpwd
 参数：    memberid
           code
           passwd
           repasswd
*/
public class ForgetCashPassword extends BaseRequest {
    private String memberId;

    private String code;
    private String password;
    private String repassword;
    private ForgetCashPasswordApi service;
    private Call<BaseResponse> call;

    public ForgetCashPassword(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/forget_cashpwd";
    }

    /**
     * The arguments come in the order memberId, passwd, repasswd, code, but the request sends code
     * before the passwords. All four are Strings, so callers must keep this order.
     */
    public void load(String memberId, String passwd, String repasswd, String code) {
        this.memberId = memberId;
        this.code = code;
        this.password =  passwd;
        this.repassword = repasswd;
        if (service == null) {
            service = createService(ForgetCashPasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();

        // Both password entries are sent just as given; nothing here compares them.
        call = service.reset(params[0], params[1], memberId, code, password, repassword);
        enqueue(call);
    }

    private interface ForgetCashPasswordApi {
        @FormUrlEncoded
        @POST("Member/forget_cashpwd")
        Call<BaseResponse> reset(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberid") String memberids,
                                 @Field("code") String code, @Field("passwd") String passwd,
                                 @Field("repasswd") String repasswd);
    }
}
