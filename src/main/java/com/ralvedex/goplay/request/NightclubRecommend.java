/*
 * Fetches recommended nightclubs for a city and location with a GET. load stores the six inputs,
 * calls cancelPending, creates the service once and calls execute. execute formats both
 * coordinates, turns paging into text and enqueues the call with the two auth values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.NightClubResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.CoordinateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 推荐夜场
 *
 * `memberid  （用户id）
 * `citycode  (城市code)
 * `longitude  (经度)
 * `latitude  (纬度)
 * `page
 * `pagesize
*/
public class NightclubRecommend extends BaseRequest {
    private String memberId;
    private String cityCode;
    private String longitude;
    private String latitude;
    /**
     * Kept as ints and turned into text only when the request is sent.
     */
    private int page;
    private int pageSize;
    private NightclubRecommendApi service;
    private Call<NightClubResponse> call;

    public NightclubRecommend(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Nightclub/recommend";
    }

    public void load(String memberId, String cityCode, String longitude, String latitude, int page, int pageSize) {
        this.memberId = memberId;
        this.cityCode = cityCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.page = page;
        this.pageSize = pageSize;
        // Cancelling happens here in load, before execute builds the replacement call.
        cancelPending();
        if (service == null) {
            service = createService(NightclubRecommendApi.class);
        }
        execute();

    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // A null memberId becomes "", so memberid is still sent, empty. Both coordinates pass
        // through CoordinateUtils.format at send time, not in load. Page 2 with pageSize 10 sends
        // "2" and "10".
        call = service.recommend(params[0], params[1], memberId == null ? "" : memberId, cityCode,
                CoordinateUtils.format(longitude), CoordinateUtils.format(latitude), page+"", pageSize+"");
        enqueue(call);

    }

    private interface NightclubRecommendApi {
        @GET("Nightclub/recommend")
        Call<NightClubResponse> recommend(@Query("tokens") String tokens, @Query("signs") String signs, @Query("memberid") String memberid,
                                          @Query("citycode") String citycode, @Query("longitude") String longitude,
                                          @Query("latitude")
                                                  String latitude, @Query("page") String page, @Query("pagesize") String pagesize);

    }
}
