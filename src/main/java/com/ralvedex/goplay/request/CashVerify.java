/*
 * Sends a cash withdrawal check as a form POST with memberid and type. load stores both values,
 * calls cancelPending, creates the service on first use and then runs execute. execute builds the
 * call from the two auth values and enqueues it.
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
 * 提现验证
 */

public class CashVerify extends BaseRequest {
    private String memberId;
    private String type;
    private CashVerifyApi service;
    private Call<BaseResponse> call;

    public CashVerify(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/cashverify";
    }

    public void load(String memberId, String type) {
        this.memberId= memberId;
        this.type=type;
        // Cancelling is done here in load, before execute, and not inside execute.
        cancelPending();
        if (service == null) {
            service = createService(CashVerifyApi.class);
        }

        execute();

    }

    @Override
    public void execute() {

        String[] params = getAuthParams();
        // service is set only by load, so calling execute before any load throws a
        // NullPointerException.
        call = service.verify(params[0], params[1], memberId,type);
        enqueue(call);

    }

    private interface CashVerifyApi {
        @FormUrlEncoded
        @POST("Member/cashverify")
        Call<BaseResponse> verify(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberid") String memberids,
                                  @Field("type") String type);
    }

}
