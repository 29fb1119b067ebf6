/*
 * Requests a verification code and picks one of two endpoints by verifyType. requestCode stores
 * the member id, telephone and type, calls cancelPending, creates the service once and runs
 * execute. Types 1 to 4 post the telephone to Member/verification; any other type posts the member
 * id to Member/cashverify.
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
 * 发送验证码
 */
public class VerificationRequest extends BaseRequest {


    private VerificationApi service;
    private Call<BaseResponse> call;

    private String memberId;
    private String telephone;
    private int verifyType;


    public VerificationRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/verification";
    }


    /**
     * True only for verifyType 1, 2, 3 or 4. Zero, negative values and values above 4 all take the
     * Member/cashverify path.
     */
    private boolean isSmsVerification() {
        return verifyType == 1 || verifyType == 2 || verifyType == 3 || verifyType == 4 ;
    }

    public void requestCode(String memberId, String telephone, int verifyType) {
        this.memberId = memberId;
        this.telephone = telephone;
        this.verifyType = verifyType;
        cancelPending();
        if (service == null) {
            service = createService(VerificationApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();

        if (isSmsVerification()) {
            // For verifyType 2, the form carries the telephone, type=2 and devicetype set to the
            // constant "0"; memberId is not sent.
            call = service.sendVerificationCode(params[0], params[1], telephone, verifyType, "0");
        } else {
            // Here the type goes out as text, so verifyType 5 becomes "5", and telephone is not
            // sent.
            call = service.sendCashVerify(params[0], params[1], memberId, verifyType + "");
        }

        enqueue(call);
    }


    private interface VerificationApi {

        //手机短信
        @FormUrlEncoded
        @POST("Member/verification")
        Call<BaseResponse> sendVerificationCode(@Field("tokens") String tokens, @Field("signs") String signs,
                                                @Field("telephone") String telephone, @Field("type") int type,
                                                @Field("devicetype") String devicetype);

        @FormUrlEncoded
        @POST("Member/cashverify")
        Call<BaseResponse> sendCashVerify(@Field("tokens") String tokens, @Field("signs") String signs,
                                          @Field("memberid") String memberid, @Field("type") String type);
    }


}
