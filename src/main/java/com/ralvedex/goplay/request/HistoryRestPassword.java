/*
 * Resets the login password of a historical member, identified by telephone, through a form POST.
 * load saves the id, the telephone and the new password, creates the service once and calls
 * execute. execute calls cancelPending and enqueues a new call with the auth values.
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
 找回登录密码
 */
public class HistoryRestPassword extends BaseRequest {
    /**
     * Sent as historymemberid, not as memberid.
     */
    private String historyMemberId;
    private String telephone;
    private String password;
    private HistoryRestPasswordApi service;
    private Call<BaseResponse> call;


    public HistoryRestPassword(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/historyrestpw";
    }

    public void load(String memberId, String telephone, String pwd) {
        this.historyMemberId = memberId;
        this.telephone = telephone;
        this.password = pwd;
        if (service == null) {
            service = createService(HistoryRestPasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();

        // The one password fills both password and repassword, so the two fields always match.
        call = service.reset(params[0], params[1], historyMemberId, telephone, password, password);
        enqueue(call);
    }

    private interface HistoryRestPasswordApi {
        @FormUrlEncoded
        @POST("Member/historyrestpw")
        Call<BaseResponse> reset(@Field("tokens") String tokens, @Field("signs") String signs, @Field("historymemberid") String memberids,
                                 @Field("telephone") String telephone, @Field("password") String password,
                                 @Field("repassword") String repassword);
    }
}
