/*
 * Fetches one member's personal information with a GET carrying memberid. load stores the id,
 * calls cancelPending, builds the service once and runs execute, which enqueues the call with the
 * two auth values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.GetUserInfomationResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 接口地址   Member/person
 * tokens,signs,memberid
*/
public class PersonInfo2 extends BaseRequest {

    private String memberId;

    private PersonInfoApi service;
    private Call<GetUserInfomationResponse> call;

    public PersonInfo2(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/person";
    }

    public void load(String memberId) {
        this.memberId = memberId;
        cancelPending();
        if (service == null) {
            service = createService(PersonInfoApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();

        // The first auth value goes out as tokens and the second as signs; service exists only
        // after a load.
        call = service.fetch(params[0], params[1], memberId);
        enqueue(call);
    }

    private interface PersonInfoApi {
        @GET("Member/person")
        Call<GetUserInfomationResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("memberid") String
                memberid);

    }
}
