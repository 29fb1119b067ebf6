/*
 * Resets the password of a history member account. resetPassword stores the history member id,
 * telephone, password and repeated password, creates the form service on first use and calls
 * execute. execute calls cancelPending, adds the auth token and signature, and posts all six
 * fields; the result is parsed as a LoginResponse.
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
 * 历史重置密码的流程
 */
public class HistoryResetPasswordRequest extends BaseRequest {


    private HistoryResetPasswordApi service;
    private Call<LoginResponse> call;

    /**
     * These fields carry the last arguments from resetPassword into execute. A repeated execute
     * therefore resends the same values with freshly read auth parameters.
     */
    private String historyMemberId;
    private String telephone;
    private String password;
    private String rePassword;


    public HistoryResetPasswordRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/historyrestpw";
    }

    public void resetPassword(String historyMemberId, String telephone, String password, String rePassword) {
        this.historyMemberId = historyMemberId;
        this.telephone = telephone;
        this.password = password;
        this.rePassword = rePassword;

        if (service == null) {
            service = createService(HistoryResetPasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        call = service.resetPassword(authParams[0], authParams[1], historyMemberId, telephone, password, rePassword);
        enqueue(call);
    }

    private interface HistoryResetPasswordApi {

        /**
         * password and repassword are passed through as given; no comparison happens on this side.
         */
        @FormUrlEncoded
        @POST("Member/historyrestpw")
        Call<LoginResponse> resetPassword(@Field("tokens") String tokens, @Field("signs") String signs,
                                          @Field("historymemberid") String historyMemberId, @Field("telephone") String telephone,
                                          @Field("password") String password, @Field("repassword") String rePassword);
    }

}
