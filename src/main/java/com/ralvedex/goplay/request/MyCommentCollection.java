/*
 * Lists a member's collected nightclubs one page at a time, with location, using a GET. load
 * stores the member, the paging values and the coordinates, builds the service once and calls
 * execute. execute calls cancelPending, turns paging into text and enqueues the call with the auth
 * values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.FavoriteClubListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的收藏
 *
 * `tokens
 * `signs
 * `memberid
 * `page
 * `pagesize
 * longitude `经度`
 * latitude `纬度`
*/
public class MyCommentCollection extends BaseRequest {
    private String memberId;
    /**
     * Unlike GivingRooms, zero is sent as "0" rather than as an empty value.
     */
    private int page;
    private int pageSize;
    private String longitude;
    private String latitude;
    private MyCommentCollectionApi service;
    private Call<FavoriteClubListResponse> call;

    public MyCommentCollection(Callback callback) {
        super(callback);
    }

    public void load(String memberId, int page, int pageSize, String longitude, String latitude) {
        this.memberId = memberId;
        this.page = page;
        this.pageSize = pageSize;
        this.longitude = longitude;
        this.latitude = latitude;
        if (service == null) {
            service = createService(MyCommentCollectionApi.class);
        }

        execute();

    }

    @Override
    public String getPath() {
        return "Comment/mycollection";
    }

    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();
        // Paging is turned into text by concatenation: page 1 with pageSize 20 sends "1" and "20".
        // Longitude and latitude go out unchanged.
        call = service.fetch(params[0], params[1], memberId, page+"", pageSize+"", longitude, latitude);
        enqueue(call);

    }

    private interface MyCommentCollectionApi {
        @GET("Comment/mycollection")
        Call<FavoriteClubListResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs, @Query("memberid") String memberid,
                                             @Query("page") String page,
                                             @Query("pagesize") String pageSize, @Query("longitude") String longitude, @Query("latitude") String latitude);

    }
}
