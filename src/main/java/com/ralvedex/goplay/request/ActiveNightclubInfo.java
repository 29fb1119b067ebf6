/*
 * Fetches one nightclub's activity detail with a GET whose query holds tokens, signs and
 * nightclubid. load stores the id, builds the Retrofit service on its first call only, and then
 * runs execute. execute calls cancelPending, reads the two auth values and enqueues the new call.
 * Since service starts null, load must run before execute is used on its own.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.ADEventClubDetailResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 活动的会所详情
 * 接口地址：ActiveShare/nightclubinfo
 * 参数：是nightclubid
*/
public class ActiveNightclubInfo extends BaseRequest {
    private String nightclubId;
    /**
     * Created by the first load and reused by every later load.
     */
    private ActiveNightclubInfoApi service;
    private Call<ADEventClubDetailResponse> call;

    public ActiveNightclubInfo(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "ActiveShare/nightclubinfo";
    }

    public void load(String nightclubId) {
        this.nightclubId = nightclubId;
        if (service == null) {
            service = createService(ActiveNightclubInfoApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        // params[0] goes out as tokens and params[1] as signs; the id is the one saved by the
        // latest load.
        call = service.fetch(params[0], params[1], nightclubId);
        enqueue(call);
    }

    private interface ActiveNightclubInfoApi {
        @GET("ActiveShare/nightclubinfo")
        Call<ADEventClubDetailResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("nightclubid") String
                nightclubid);
    }
}
