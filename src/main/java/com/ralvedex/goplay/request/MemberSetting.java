/*
 * Fetches a member's settings with a GET carrying memberid. load stores the id, calls
 * cancelPending and creates the service once. execute then builds the call from the auth values
 * and enqueues it.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 接口地址   Member/memberset
 * 参 数      “memberid”
*/
public class MemberSetting extends BaseRequest {
    private String memberId;

    private MemberSettingApi service;
    private Call<GetMySettingResponse> call;

    public MemberSetting(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/memberset";
    }

    public void load(String memberId) {
        this.memberId = memberId;
        // Cancelling happens here, so a call to execute on its own issues a new request without
        // calling cancelPending first.
        cancelPending();
        if (service == null) {
            service = createService(MemberSettingApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();

        call = service.fetch(params[0], params[1], memberId);
        enqueue(call);
    }

    private interface MemberSettingApi {
        @GET("Member/memberset")
        Call<GetMySettingResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("memberid") String memberid);

    }
}
