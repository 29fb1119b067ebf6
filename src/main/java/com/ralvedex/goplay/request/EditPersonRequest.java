/*
 * Posts a member's profile as a form-encoded request with two auth values: nickname, sex,
 * telephone, birthday and description. submit copies all six arguments into fields, calls
 * cancelPending, creates the service once and calls execute. execute turns the stored fields into
 * a call and enqueues it.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class EditPersonRequest extends BaseRequest {

    private EditPersonApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String nickname;
    private String sex;
    private String telephone;
    private String birthday;
    private String describe;

    public EditPersonRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Returns the same relative path as the @POST annotation below; the two are separate
        // literals, so changing one means changing the other.
        return "Member/editperson";
    }

    public void submit(String memberId,
                       String nickname,
                       String sex,
                       String telephone,
                       String birthday,
                       String describe) {
        this.memberId = memberId;
        this.nickname = nickname;
        this.sex = sex;
        this.telephone = telephone;
        this.birthday = birthday;
        this.describe = describe;
        // cancelPending is called here instead of in execute, so only calls that go through submit
        // reach it.
        cancelPending();
        if (api == null) {
            api = createService(EditPersonApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] authParams = getAuthParams();
        // Argument order must match the interface parameters: tokens, signs, then the six profile
        // fields.
        call = api.editPerson(authParams[0], authParams[1],
                memberId, nickname, sex, telephone, birthday, describe);
        enqueue(call);
    }

    private interface EditPersonApi {

        @FormUrlEncoded
        @POST("Member/editperson")
        Call<BaseResponse> editPerson(@Field("tokens") String token,
                                      @Field("signs") String sign,
                                      @Field("memberid") String memberId,
                                      @Field("nickname") String nickname,
                                      @Field("sex") String sex,
                                      @Field("telephone") String telephone,
                                      @Field("birthday") String birthday,
                                      @Field("describe") String describe);
    }
}
