/*
 * Fetches one page of babies filtered by city, sex and skill, sending a width and a longitude and
 * latitude in a GET query. fetchList stores all eight arguments, creates the service once and
 * calls execute. execute calls cancelPending, turns the two int paging values into strings and
 * enqueues a call that delivers a BabyListResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BabyListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BabyListRequest extends BaseRequest {

    private Call<BabyListResponse> call;

    private ApiService service;

    public BabyListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/lists";
    }

    private String cityId;

    private String sex;

    private String width;

    private String longitude;

    private String latitude;

    /**
     * page and pageSize are ints and are only turned into text in execute; nothing here limits
     * their range.
     */
    private int page;

    private int pageSize;

    private String skill;


    /**
     * Note the argument order: skill comes third, after cityId and sex, which differs from the
     * order the fields are declared in.
     */
    public void fetchList(String cityId, String sex, String skill, String width, String longitude, String latitude, int page, int pageSize) {
        this.cityId = cityId;
        this.sex = sex;
        this.width = width;
        this.longitude = longitude;
        this.latitude = latitude;
        this.page = page;
        this.pageSize = pageSize;
        this.skill = skill;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // cancelPending runs before each new call is built, including when execute is called
        // directly.
        cancelPending();
        String[] auth = getAuthParams();

        // page + "" and pageSize + "" give decimal text; for example page 2 and pageSize 20 put
        // page=2 and pagesize=20 in the query.
        call = service.fetchList(auth[0], auth[1], cityId, sex, skill, width, longitude, latitude, page + "", pageSize + "");
        enqueue(call);
    }


    private interface ApiService {
        /**
         * The order of the query parameters follows this method's parameter list, and execute's
         * arguments must keep that same order.
         */
        @GET("Baby/lists")
        Call<BabyListResponse> fetchList(
                @Query("tokens") String token,
                @Query("signs") String sign,
                @Query("cityid") String cityId,
                @Query("sex") String sex,
                @Query("skill") String skill,
                @Query("width") String width,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("page") String page,
                @Query("pagesize") String pageSize
        );
    }


}
