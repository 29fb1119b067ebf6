/*
 * Searches clubs by keyword near a location with a GET to Nightclub/search. load stores the
 * member, latitude, longitude, city and keyword, calls cancelPending and creates the Retrofit
 * service the first time. execute then adds tokens and signs and enqueues the call, so calling
 * execute again repeats the last search.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 夜店搜索
 * 接口地址: Nightclub/search
 * 参数: tokens, signs, memberid, latitude, longitude, cityid, keyvalue
 */
public class NightclubSimpleLoader extends BaseRequest {

    private String memberId;
    private String latitude;
    private String longitude;
    private String cityId;
    /**
     * Sent under the query name keyvalue; Retrofit URL-encodes it, so spaces and non-ASCII
     * characters reach the server encoded.
     */
    private String keyword;
    private SearchApi service;
    private Call<NightclubListResponse> call;

    public NightclubSimpleLoader(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Nightclub/search";
    }

    public void load(String memberId, String latitude, String longitude, String cityId, String keyword) {
        this.memberId = memberId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.keyword = keyword;
        cancelPending();
        if (service == null) {
            // Created once and reused; execute depends on it being set.
            service = createService(SearchApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // The coordinates are strings passed as given, with latitude before longitude here and in
        // load; Retrofit omits a null one from the query.
        call = service.search(params[0], params[1], memberId, latitude, longitude, cityId, keyword);
        enqueue(call);
    }

    private interface SearchApi {
        @GET("Nightclub/search")
        Call<NightclubListResponse> search(@Query("tokens") String tokens,
                                           @Query("signs") String signs,
                                           @Query("memberid") String memberId,
                                           @Query("latitude") String latitude,
                                           @Query("longitude") String longitude,
                                           @Query("cityid") String cityId,
                                           @Query("keyvalue") String keyword);
    }
}
