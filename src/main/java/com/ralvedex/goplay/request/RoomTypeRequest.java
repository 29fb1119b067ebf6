/*
 * Fetches the room types of one nightclub for a member with a GET query and delivers a
 * BarRoomTypesResponse. fetchRoomTypes stores the member id and the nightclub id, creates the
 * service once and calls execute. execute calls cancelPending, adds the token and sign values and
 * enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BarRoomTypesResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomTypeRequest extends BaseRequest {

    private Call<BarRoomTypesResponse> call;

    private ApiService service;

    public RoomTypeRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Rooms/roomtype";
    }

    private String memberId;

    private String nightclubId;

    public void fetchRoomTypes(String memberId, String nightclubId) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;

        if (service == null) {
            // The service is built on the first fetchRoomTypes call and reused for each later one.
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // cancelPending runs at the start of every execute, before the new call is created.
        cancelPending();

        String[] auth = getAuthParams();

        // Both ids go into the query string; Retrofit leaves out a query parameter whose value is
        // null.
        call = service.fetchRoomTypes(auth[0], auth[1], memberId, nightclubId);
        enqueue(call);
    }

    private interface ApiService {
        @GET("Rooms/roomtype")
        Call<BarRoomTypesResponse> fetchRoomTypes(
                @Query("tokens") String token,
                @Query("signs") String sign,
                @Query("memberid") String memberId,
                @Query("nightclubid") String nightclubId
        );
    }
}
