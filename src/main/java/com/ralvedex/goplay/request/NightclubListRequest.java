/*
 * Loads one page of nightclubs for a member's location, filtered by type, city and area and
 * ordered by sort. load stores the filters and paging values, creates the Retrofit service on
 * first use and calls execute. execute cancels the pending call, signs the request and enqueues
 * it. Because the fields persist, calling execute alone re-sends the last query, while a new load
 * replaces every value.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class NightclubListRequest extends BaseRequest {
    private String memberId, nightclubType, longitude, latitude, cityCode, areaId, sort;
    /**
     * Kept as ints and turned into query text only in execute.
     */
    private int page, pageSize;

    private NightclubListService service;
    private Call<NightclubListResponse> call;

    public NightclubListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Nightclub/nightclub";
    }

    @Override
    public void execute() {
        cancelPending();

        String[] tokens = getAuthParams();
        // String concatenation converts the ints, so page 2 and pageSize 20 become "2" and "20".
        // tokens[0] and tokens[1] fill the tokens and signs queries.
        call = service.getNightclubList(tokens[0], tokens[1], memberId,
                nightclubType, longitude, latitude, cityCode, areaId, sort,
                "" + page, "" + pageSize);
        enqueue(call);
    }

    public void load(String memberId, String longitude, String latitude, String nightclubType,
                     String cityCode, String areaId, String sort,
                     int page, int pageSize) {
        this.memberId = memberId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.nightclubType = nightclubType;
        this.cityCode = cityCode;
        this.areaId = areaId;
        this.sort = sort;
        this.page = page;
        this.pageSize = pageSize;

        if (service == null) service = createService(NightclubListService.class);
        execute();
    }

    private interface NightclubListService {
        @GET("Nightclub/nightclub")
        Call<NightclubListResponse> getNightclubList(
                @Query("tokens") String tokens,
                @Query("signs") String signs,
                @Query("memberid") String memberId,
                @Query("nightclubtype") String nightclubType,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("citycode") String cityCode,
                @Query("areaid") String areaId,
                @Query("sort") String sort,
                @Query("page") String page,
                @Query("pagesize") String pageSize);
    }
}
