/*
 * Fetches one page of a member's comments with a GET to Comment/mycomment, sending auth values,
 * member id, page and page size as query parameters. load saves the arguments, calls
 * cancelPending, creates the service on first use and then execute builds and enqueues the call,
 * so a later execute asks for the same page again.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.CommentsResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的评论
 * 接口地址: Comment/mycomment
 * 参数: tokens, signs, memberid, page, pagesize
 */
public class CommentsApi extends BaseRequest {

    private String memberId;
    private int page;
    private int pageSize;
    private CommentsService service;
    private Call<CommentsResponse> call;

    public CommentsApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Comment/mycomment";
    }

    /**
     * Pages start at 1.
     */
    public void load(String memberId, int page, int pageSize) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;
        cancelPending();
        if (service == null) {
            service = createService(CommentsService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // The ints become query text: page 2 with pageSize 20 gives page=2&pagesize=20. A null
        // memberId drops that parameter, since Retrofit omits null @Query values.
        call = service.fetch(params[0], params[1], memberId, page, pageSize);
        enqueue(call);
    }

    private interface CommentsService {
        @GET("Comment/mycomment")
        Call<CommentsResponse> fetch(@Query("tokens") String tokens,
                                     @Query("signs") String signs,
                                     @Query("memberid") String memberId,
                                     @Query("page") int page,
                                     @Query("pagesize") int pageSize);
    }
}
