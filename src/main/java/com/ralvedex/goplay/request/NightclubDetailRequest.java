/*
 * Fetches the details of one nightclub for a member and a location. load saves the five
 * parameters, builds the Retrofit service on first use, then calls execute. execute cancels the
 * previous call, adds the tokens and signs pair from getAuthParams and enqueues the new call with
 * the constructor's callback. Calling execute again repeats the request with the saved parameters.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean.response.GetNightclubDetailResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class NightclubDetailRequest extends BaseRequest {
    private String memberId, nightclubId, nightclubType, longitude, latitude;

    private NightclubDetailService service;
    private Call<GetNightclubDetailResponse> call;

    public NightclubDetailRequest(Callback callback) {
        super(callback);
    }

    public void load(String memberId, String nightclubId, String nightclubType,
                     String longitude, String latitude) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.longitude = longitude;
        this.latitude = latitude;

        if (service == null) service = createService(NightclubDetailService.class);
        execute();
    }

    @Override
    public String getPath() {
        // Matches the @GET path on the service interface.
        return "Nightclub/nightclubdetail";
    }

    @Override
    public void execute() {
        cancelPending();

        String[] tokens = getAuthParams();
        // Arguments follow the service method's order, not load's: nightclubType goes last,
        // matching the nightclubtype query.
        call = service.getNightclubDetail(tokens[0], tokens[1], memberId,
                nightclubId, longitude, latitude, nightclubType);
        enqueue(call);
    }

    private interface NightclubDetailService {
        @GET("Nightclub/nightclubdetail")
        Call<GetNightclubDetailResponse> getNightclubDetail(
                @Query("tokens") String tokens,
                @Query("signs") String signs,
                @Query("memberid") String memberId,
                @Query("nightclubid") String nightclubId,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("nightclubtype") String nightclubType);
    }
}
