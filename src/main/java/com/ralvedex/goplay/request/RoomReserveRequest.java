/*
 * Reserves a room at a nightclub for a member with a form-encoded POST and delivers a
 * BookRoomResponse. reserveRoom stores the member id, nightclub id, nightclub type and room id,
 * creates the service only if it is still null and calls execute. execute calls cancelPending,
 * adds the token and sign values and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BookRoomResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RoomReserveRequest extends BaseRequest {

    private Call<BookRoomResponse> call;

    private ApiService service;

    public RoomReserveRequest(Callback callback) {
        super(callback);
    }

    private String memberId;

    private String nightclubId;

    /**
     * The nightclub type is a string and is sent unchanged as nightclubtype.
     */
    private String nightclubType;

    private String roomId;

    public void reserveRoom(String memberId, String nightclubId, String nightclubType, String roomId) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.roomId = roomId;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }


    @Override
    public String getPath() {
        // Matches the path in the ApiService annotation; if one is edited, the other must be
        // edited too.
        return "Temp/reserve";
    }

    @Override
    public void execute() {
        // cancelPending is the first step of execute, so it runs before the new reservation call
        // is created.
        cancelPending();

        String[] auth = getAuthParams();

        // The four ids follow the token and sign values in the interface's order: memberid,
        // nightclubid, nightclubtype, roomid.
        call = service.reserveRoom(auth[0], auth[1], memberId, nightclubId, nightclubType, roomId);
        enqueue(call);
    }


    private interface ApiService {
        @FormUrlEncoded
        @POST("Temp/reserve")
        Call<BookRoomResponse> reserveRoom(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberid,
                @Field("nightclubid") String nightclubid,
                @Field("nightclubtype") String nightclubtype,
                @Field("roomid") String roomid
        );
    }
}
