/*
 * Fetches details for one baby with a GET whose parameters travel in the query string, including a
 * width and a longitude and latitude. fetchInfo stores the five values, creates the service once
 * and calls execute. execute calls cancelPending, adds the token and sign values and enqueues a
 * call that delivers a BabyInfoResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BabyInfoResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BabyInfoRequest extends BaseRequest {

    private Call<BabyInfoResponse> call;

    private ApiService service;

    public BabyInfoRequest(Callback callback) {
        super(callback);
    }

    private String memberId;

    private String babyId;

    /**
     * Width, longitude and latitude are stored as strings and sent unchanged, so the caller
     * decides their number format.
     */
    private String width;

    private String longitude;

    private String latitude;

    public void fetchInfo(String memberId, String babyId, String width, String longitude, String latitude) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.width = width;
        this.longitude = longitude;
        this.latitude = latitude;

        // The service is created on the first fetchInfo call and reused afterwards.
        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Baby/infos";
    }

    @Override
    public void execute() {
        // cancelPending is called inside execute, before the token and sign values are fetched.
        cancelPending();
        String[] auth = getAuthParams();

        // Retrofit leaves out any @Query parameter whose value is null, so an unset longitude or
        // latitude is simply missing from the URL.
        call = service.fetchInfo(auth[0], auth[1], memberId, babyId, width, longitude, latitude);
        enqueue(call);
    }

    private interface ApiService {
        @GET("Baby/infos")
        Call<BabyInfoResponse> fetchInfo(
                @Query("tokens") String token,
                @Query("signs") String sign,
                @Query("memberid") String memberId,
                @Query("babyid") String babyId,
                @Query("width") String width,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude
        );
    }
}
