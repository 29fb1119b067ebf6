/*
 * Posts a member id, city id and keyword to Nightclub/historyResearch and hands a BaseResponse to
 * the callback. searchHistory stores the three values and builds the service once. execute calls
 * cancelPending, reads fresh auth values and enqueues the form post.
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
 * 历史搜索
 */
public class HistorySearchRequest extends BaseRequest {

    private HistorySearchApi service;
    private Call<BaseResponse> call;

    private String memberId;
    private String cityId;
    private String keyword;

    public HistorySearchRequest(Callback callback) {
        super(callback);
    }

    public void searchHistory(String memberId, String cityId, String keyword) {
        this.memberId = memberId;
        this.cityId = cityId;
        this.keyword = keyword;

        if (service == null) {
            service = createService(HistorySearchApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Nightclub/historyResearch";
    }

    @Override
    public void execute() {
        // Because cancelPending is called here, each run goes through it first, including one
        // started by calling execute directly.
        cancelPending();
        String[] authParams = getAuthParams();
        call = service.searchHistory(authParams[0], authParams[1], memberId, cityId, keyword);
        enqueue(call);
    }

    private interface HistorySearchApi {

        @FormUrlEncoded
        @POST("Nightclub/historyResearch")
        Call<BaseResponse> searchHistory(@Field("tokens") String tokens, @Field("signs") String signs,
                                         @Field("memberid") String memberId, @Field("cityid") String cityId,
                                         @Field("keyword") String keyword);
    }
}
