/*
 * Fetches one page of order messages for a member with a GET whose values travel as query
 * parameters. submit stores the member id, page and page size, creates the service on first use
 * and calls execute. execute calls cancelPending, then builds and enqueues the call from the
 * stored fields.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.MessageResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取订单消息列表
 */
public class MessageListRequest extends BaseRequest {

    private MessageListApi api;
    private Call<MessageResponse> call;
    private String memberId;
    private int page;
    private int pageSize;

    public MessageListRequest(Callback callback) {
        super(callback);
    }

    public void submit(String memberId, int page, int pageSize) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;
        // The service is built once and kept for later submits.
        if (api == null) {
            api = createService(MessageListApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Member/ordernewslist";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // The int page and page size become strings by concatenation, e.g. page 3 and size 20 give
        // "3" and "20".
        call = api.getMessageList(authParams[0], authParams[1], memberId, page + "", pageSize + "");
        enqueue(call);
    }

    private interface MessageListApi {

        @GET("Member/ordernewslist")
        Call<MessageResponse> getMessageList(@Query("tokens") String token,
                                             @Query("signs") String sign,
                                             @Query("memberid") String memberId,
                                             @Query("page") String page,
                                             @Query("pagesize") String pageSize);
    }
}
