/*
 * Loads linkage info for a member and city through a GET that carries the auth token, signature,
 * member id and city id; the result is a SearchLinkageInfoResponse. fetchLinkage stores both ids
 * and creates the service once, then execute calls cancelPending and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.SearchLinkageInfoResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索提示
 */
public class NightclubLinkageRequest extends BaseRequest {


    private NightclubLinkageApi service;
    private Call<SearchLinkageInfoResponse> call;

    private String memberId;
    private String cityId;


    public NightclubLinkageRequest(Callback callback) {
        super(callback);
    }

    public void fetchLinkage(String memberId, String cityId) {
        this.memberId = memberId;
        this.cityId = cityId;
        if (service == null) {
            service = createService(NightclubLinkageApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Nightclub/linkageInfo";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        call = service.fetchLinkage(params[0], params[1], memberId, cityId);
        enqueue(call);
    }

    private interface NightclubLinkageApi {

        @GET("Nightclub/linkageInfo")
        Call<SearchLinkageInfoResponse> fetchLinkage(@Query("tokens") String tokens, @Query("signs") String signs,
                                                     @Query("memberid") String memberId, @Query("cityid") String beginTime);
    }

}
