/*
 * Fetches a baby's details from the "Baby/upd_infos" endpoint with a Retrofit GET and hands the
 * BabyDetailResponse to the callback given to the constructor. updateInfo records the baby id,
 * builds the service once and then calls execute.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BabyDetailResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BabyUpdateInfoRequest extends BaseRequest {

    private Call<BabyDetailResponse> call;

    private ApiService service;

    public BabyUpdateInfoRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/upd_infos";
    }

    private String babyId;

    /**
     * The id is stored in a field because execute takes no arguments and reads it from there, so
     * it must be set first.
     */
    public void updateInfo(String babyId) {
        this.babyId = babyId;
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // The first auth value is sent as "tokens" and the second as "signs".
        String[] auth = getAuthParams();

        // The call is kept in a field after it is enqueued.
        call = service.updateInfo(auth[0], auth[1], babyId);
        enqueue(call);
    }

    private interface ApiService {
        @GET("Baby/upd_infos")
        Call<BabyDetailResponse> updateInfo(
                @Query("tokens") String token,
                @Query("signs") String sign,
                @Query("babyid") String babyid
        );
    }

}
