/*
 * Requests the city list for a member and a location through Retrofit. load stores the parameters,
 * creates the service once and calls execute. execute cancels any earlier call, signs the request
 * with fresh auth values and enqueues it with the shared callback.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.CityListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CityListRequest extends BaseRequest {
    private String memberId;
    private String longitude;
    private String latitude;

    private CityListService service;
    private Call<CityListResponse> call;

    public CityListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Same path as the @GET annotation on the service below.
        return "Area/androidregion";
    }

    @Override
    public void execute() {
        cancelPending();

        // Index 0 fills the tokens query and index 1 fills signs.
        String[] tokens = getAuthParams();
        // service is set only by load, so execute needs load to have run at least once.
        call = service.getCityList(tokens[0], tokens[1],
                memberId, longitude, latitude);
        enqueue(call);
    }

    public void load(String memberId, String longitude, String latitude) {
        this.memberId = memberId;
        this.longitude = longitude;
        this.latitude = latitude;

        if (service == null) service = createService(CityListService.class);
        execute();
    }

    private interface CityListService {
        @GET("Area/androidregion")
        Call<CityListResponse> getCityList(
                @Query("tokens") String tokens,
                @Query("signs") String signs,
                @Query("memberid") String memberId,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude);
    }
}
