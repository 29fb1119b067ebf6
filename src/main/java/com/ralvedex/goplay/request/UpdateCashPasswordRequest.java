/*
 * Changes a member's cash password by posting the member id, previous password, new password and
 * its repeat as form fields with two auth values. submit stores the four values, creates the
 * service on first use and calls execute. execute calls cancelPending, then builds and enqueues
 * the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UpdateCashPasswordRequest extends BaseRequest {

    private UpdateCashPasswordApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String beforePassword;
    private String password;
    /**
     * The new password and its repeat are both sent as given, as passwd and repasswd; this class
     * does not compare them.
     */
    private String rePassword;

    public UpdateCashPasswordRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/upd_cashpwd";
    }

    public void submit(String memberId, String beforePassword, String password, String rePassword) {
        this.memberId = memberId;
        this.beforePassword = beforePassword;
        this.password = password;
        this.rePassword = rePassword;
        if (api == null) {
            // Later submits reuse this service.
            api = createService(UpdateCashPasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // beforePassword goes to beforepwd; the argument order must follow the interface
        // declaration.
        call = api.updateCashPassword(authParams[0], authParams[1], memberId, beforePassword, password, rePassword);
        enqueue(call);
    }

    private interface UpdateCashPasswordApi {

        @FormUrlEncoded
        @POST("Member/upd_cashpwd")
        Call<BaseResponse> updateCashPassword(@Field("tokens") String token,
                                              @Field("signs") String sign,
                                              @Field("memberid") String memberId,
                                              @Field("beforepwd") String beforePassword,
                                              @Field("passwd") String password,
                                              @Field("repasswd") String rePassword);
    }
}
