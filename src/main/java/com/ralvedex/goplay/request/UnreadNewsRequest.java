/*
 * Asks the server for unread news for one member with a GET carrying the member id and two auth
 * values as query parameters. submit stores the id, creates the service on first use and calls
 * execute. execute calls cancelPending, then builds and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.NoReadMsgResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class UnreadNewsRequest extends BaseRequest {

    private UnreadNewsApi api;
    private Call<NoReadMsgResponse> call;
    private String memberId;

    public UnreadNewsRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/unreadnews";
    }

    public void submit(String memberId) {
        this.memberId = memberId;
        if (api == null) {
            api = createService(UnreadNewsApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // The two auth values come from getAuthParams on every execute: index 0 as tokens and
        // index 1 as signs.
        call = api.getUnreadNews(authParams[0], authParams[1], memberId);
        enqueue(call);
    }

    private interface UnreadNewsApi {

        @GET("Member/unreadnews")
        Call<NoReadMsgResponse> getUnreadNews(@Query("tokens") String token,
                                              @Query("signs") String sign,
                                              @Query("memberid") String memberId);
    }
}
