/*
 * Submits a member's feedback text through a form POST. load stores the id and the text, calls
 * cancelPending, builds the service once and runs execute. execute enqueues a call with the two
 * auth values.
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
 * 用户反馈
 *
 *        `tokens
 *        `signs
 *        `memberid
 *        `feedback
*/
public class UserFeedback extends BaseRequest {
    private String memberId;
    private String feedback;
    private UserFeedbackApi service;
    private Call<BaseResponse> call;

    public UserFeedback(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/userfeedback";
    }

    public void load(String memberId, String feedback) {
        this.memberId = memberId;
        this.feedback = feedback;
        // Cancelling happens in load before execute, since execute itself does not call
        // cancelPending.
        cancelPending();

        if (service == null) {
            service = createService(UserFeedbackApi.class);
        }
        execute();
    }


    @Override
    public void execute() {
        String[] params = getAuthParams();

        // The text is passed unchanged; the interface is @FormUrlEncoded, so Retrofit escapes
        // spaces and other special characters on the wire.
        call = service.submit(params[0], params[1], memberId, feedback);
        enqueue(call);
    }

    private interface UserFeedbackApi {
        @FormUrlEncoded
        @POST("Member/userfeedback")
        Call<BaseResponse> submit(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberid") String memberid,
                                  @Field("feedback") String feedback);
    }

}
