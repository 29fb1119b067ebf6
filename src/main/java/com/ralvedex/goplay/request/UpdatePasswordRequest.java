/*
 * Changes a member's login password by posting the member id, old password, new password and its
 * repeat as form fields with two auth values. submit stores the values, creates the service once
 * and calls execute. execute calls cancelPending, then builds and enqueues the call from the
 * stored fields.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UpdatePasswordRequest extends BaseRequest {

    private UpdatePasswordApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String oldPassword;
    private String password;
    /**
     * Sent as repassword next to password; this class does not check that the two match.
     */
    private String rePassword;

    public UpdatePasswordRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Must stay equal to the @POST path in UpdatePasswordApi, since the two are separate
        // literals.
        return "Member/updpassword";
    }

    public void submit(String memberId, String oldPassword, String password, String rePassword) {
        this.memberId = memberId;
        this.oldPassword = oldPassword;
        this.password = password;
        this.rePassword = rePassword;
        if (api == null) {
            // api is null until the first submit, so execute depends on submit having run.
            api = createService(UpdatePasswordApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        call = api.updatePassword(authParams[0], authParams[1], memberId, oldPassword, password, rePassword);
        enqueue(call);
    }

    private interface UpdatePasswordApi {

        @FormUrlEncoded
        @POST("Member/updpassword")
        Call<BaseResponse> updatePassword(@Field("tokens") String token,
                                          @Field("signs") String sign,
                                          @Field("memberid") String memberId,
                                          @Field("oldpassword") String oldPassword,
                                          @Field("password") String password,
                                          @Field("repassword") String rePassword);
    }
}
