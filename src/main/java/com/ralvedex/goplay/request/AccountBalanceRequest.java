/*
 * Fetches a member's account balance by posting the member id, auth token and signature to
 * Member/blance, and passes an AccountBalanceResponse to the callback given at construction.
 * fetchBalance stores the id, calls cancelPending, creates the Retrofit service on first use and
 * then runs execute, which builds and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.AccountBalanceResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取账户余额
 */
public class AccountBalanceRequest extends BaseRequest {


    private AccountBalanceApi service;
    private Call<AccountBalanceResponse> call;
    private String memberId;

    public AccountBalanceRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/blance";
    }

    /**
     * execute() uses service without a null check, so this method must run before any direct
     * execute() call.
     */
    public void fetchBalance(String memberId) {
        this.memberId = memberId;
        cancelPending();
        if (service == null) {
            service = createService(AccountBalanceApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Auth values are read again on every execute(); index 0 is sent as tokens and index 1 as
        // signs.
        String[] params = getAuthParams();
        call = service.fetchBalance(params[0], params[1], memberId);
        enqueue(call);
    }


    private interface AccountBalanceApi {

        @FormUrlEncoded
        @POST("Member/blance")
        Call<AccountBalanceResponse> fetchBalance(@Field("tokens") String tokens, @Field("signs") String signs,
                                                  @Field("memberid") String memberid);
    }

}
