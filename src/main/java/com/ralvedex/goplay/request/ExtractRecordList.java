/*
 * Loads one page of a member's withdrawal records with a GET. load stores the member, the page and
 * the page size, calls cancelPending, creates the service on first use, and then runs execute.
 * execute enqueues the call with the two auth values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.ExtractRecordResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
*提现列表
*
*        `memberid
 *        `page
 *        `pagesize
*/
public class ExtractRecordList extends BaseRequest {
    private String memberId;
    private int page;
    private int pageSize;
    private ExtractRecordListApi service;
    private Call<ExtractRecordResponse> call;

    public ExtractRecordList(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Returns an absolute URL ending in "?" rather than a relative path like the other
        // requests here.
        return "https://mapi.example/api9/Home/Mys/withdrawalRecord?";
    }

    public void load(String memberId, int page, int pageSize) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;
        cancelPending();
        if (service == null) {
            service = createService(ExtractRecordListApi.class);
        }

        execute();

    }

    @Override
    public void execute() {

        String[] params = getAuthParams();
        // page and pageSize are passed as ints, and Retrofit writes them as decimal query text, so
        // page 0 is sent as "0".
        call = service.fetch(params[0], params[1], memberId, page, pageSize);
        enqueue(call);

    }

    private interface ExtractRecordListApi {
        /**
         * A full URL in the annotation makes Retrofit use it instead of the base URL.
         */
        @GET("https://mapi.example/api9/Home/Mys/withdrawalRecord?")
        Call<ExtractRecordResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("memberid") String memberid,
                                          @Query("page") int page, @Query("pagesize") int pageSize);

    }
}
