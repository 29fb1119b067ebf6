/*
 * Lists a nightclub's rooms for gifting with a GET. load keeps the club, the type and the paging
 * values, builds the service once and runs execute. execute calls cancelPending, reads the auth
 * values and enqueues a new call, sending a zero paging value as an empty string.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.GivingRoomsResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
*送礼房间
 *
 *        `nightclubid
 *        `type
 *        `page (为0时不传值)
 *        `pagesize (为0时不传值)
*/
public class GivingRooms extends BaseRequest {
    private String nightclubId;
    private String type;
    /**
     * Zero means the value is not given; execute sends it as "".
     */
    private int page;
    private int pageSize;

    private GivingRoomsApi service;
    private Call<GivingRoomsResponse> call;


    public GivingRooms(Callback callback) {
        super(callback);
    }


    public void load(String nightclubId, String type, int page, int pageSize) {
        this.nightclubId = nightclubId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        if (service == null) {
            service = createService(GivingRoomsApi.class);
        }

        execute();
    }

    @Override
    public String getPath() {
        // An absolute URL, not a path relative to the base URL.
        return "https://mapi.example/api9/Home/Rooms/zsroom";
    }


    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();

        // A page or pageSize of 0 becomes "", and any other value becomes its decimal text. For
        // example, page 2 with pageSize 0 sends page "2" and pagesize "".
        call = service.fetch(params[0], params[1], nightclubId, type, page == 0 ? "" : (page + ""), pageSize == 0 ? "" : (pageSize + ""));
        enqueue(call);

    }


    private interface GivingRoomsApi {
        /**
         * Because the annotation holds a full URL, Retrofit uses it in place of the base URL.
         */
        @GET("https://mapi.example/api9/Home/Rooms/zsroom")
        Call<GivingRoomsResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("nightclubid") String nightclubid,
                                        @Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize);

    }
}
