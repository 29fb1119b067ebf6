/*
 * Fetches one page of baby-related messages for a member with a GET query and delivers them as a
 * MessageResponse. fetchNewsList stores the member id and the two int paging values, creates the
 * service once and calls execute. execute calls cancelPending, converts page and pageSize to
 * strings and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.MessageResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BabyNewsListRequest extends BaseRequest {

    private Call<MessageResponse> call;

    private ApiService service;

    public BabyNewsListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/babynewslist";
    }

    private String memberId;

    private int page;

    /**
     * Stored as an int and turned into text only when the call is built.
     */
    private int pageSize;

    public void fetchNewsList(String memberId, int page, int pageSize) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // This runs at the start of every execute, before the new call is created.
        cancelPending();
        String[] auth = getAuthParams();

        // page + "" gives decimal text, so page 1 with pageSize 10 is sent as page=1 and
        // pagesize=10.
        call = service.fetchNewsList(auth[0], auth[1], memberId, page + "", pageSize + "");
        enqueue(call);
    }


    private interface ApiService {
        @GET("Member/babynewslist")
        Call<MessageResponse> fetchNewsList(
                @Query("tokens") String token,
                @Query("signs") String sign,
                @Query("memberid") String memberId,
                @Query("page") String page,
                @Query("pagesize") String pageSize
        );
    }
}
