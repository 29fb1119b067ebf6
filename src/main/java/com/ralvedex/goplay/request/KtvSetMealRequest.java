/*
 * Fetches set-meal data for a room with a GET. fetch stores the club type and room id, creates the
 * service once and runs execute. execute calls cancelPending and sends the auth token, signature,
 * club type value and room id as query parameters, expecting a RoomSetMealResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.RoomSetMealResponse;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * KTV房间套餐
 */
public class KtvSetMealRequest extends BaseRequest {


    private KtvSetMealApi service;
    private Call<RoomSetMealResponse> call;

    private ClubType clubType;
    private String roomId;

    public KtvSetMealRequest(Callback callback) {
        super(callback);
    }

    public void fetch(ClubType clubType, String roomId) {
        this.clubType = clubType;
        this.roomId = roomId;
        if (service == null) {
            service = createService(KtvSetMealApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Rooms/ktvSetmeal";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        // String concatenation turns whatever clubType.getValue() returns into its text form; for
        // example, a value of 2 becomes "2". clubType must be non-null or this line throws.
        call = service.fetchSetMeal(params[0], params[1], "" + clubType.getValue(), roomId);
        enqueue(call);
    }

    private interface KtvSetMealApi {

        @GET("Rooms/ktvSetmeal")
        Call<RoomSetMealResponse> fetchSetMeal(@Query("tokens") String tokens, @Query("signs") String signs,
                                               @Query("nightclubtype") String nightclubtype, @Query("roomid") String roomId);
    }

}
