/*
 * Reports a baby's current longitude and latitude to the server as a form-encoded POST.
 * updateLocation stores the baby id and both coordinates, creates the service only when it is
 * still null and calls execute. execute calls cancelPending, adds the token and sign values and
 * enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyLocationUpdateRequest extends BaseRequest {

    private Call<BaseResponse> call;

    private ApiService service;

    public BabyLocationUpdateRequest(Callback callback) {
        super(callback);
    }

    private String babyId;

    private String longitude;

    /**
     * Coordinates are held as strings and sent unchanged, so the caller decides their precision
     * and format.
     */
    private String latitude;

    public void updateLocation(String babyId, String longitude, String latitude) {
        this.babyId = babyId;
        this.longitude = longitude;
        this.latitude = latitude;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }


    @Override
    public String getPath() {
        // Matches the path in the ApiService annotation; if one changes, the other must change
        // with it.
        return "Baby/nowlocation";
    }

    @Override
    public void execute() {
        // Since cancelPending is called first in execute, each location update reaches it before
        // the new call is enqueued.
        cancelPending();
        String[] auth = getAuthParams();

        // Arguments go in the interface's order: tokens, signs, babyid, longitude, latitude.
        call = service.updateLocation(auth[0], auth[1], babyId, longitude, latitude);
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/nowlocation")
        Call<BaseResponse> updateLocation(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("babyid") String babyId,
                @Field("longitude") String longitude,
                @Field("latitude") String latitude
        );
    }
}
