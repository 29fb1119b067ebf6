/*
 * Declares the path and a Retrofit GET method that takes tokens, signs, longitude, latitude, page
 * and pagesize as strings; execute does nothing when called.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
*附近的夜场列表
 *
 *        `longitude
 *        `latitude
 *        `page
 *        `pagesize
*/
public class NightclubList extends BaseRequest{
    public NightclubList(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Nightclub/nightclub";
    }

    @Override
    public void execute() {

    }

    private interface NightclubListApi{
        @GET("Nightclub/nightclub")
        Call<?> list(@Query("tokens") String tokens, @Query("signs") String signs, @Query("longitude") String longitude, @Query("latitude")
                     String latitude, @Query("page") String page, @Query("pagesize") String pageSize);
    }

}
