/*
 * Fetches a nightclub list filtered by member, city and one region level through a form POST. load
 * keeps the member and the city, keeps at most one of rid and hid, builds the service once and
 * calls execute. execute calls cancelPending, reads the auth values and enqueues the new call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 联动点击
 *
 *        rid （省）
 *       hid （市）
 *       cityid （市id）
*/
public class LinkageClick extends BaseRequest {
    private String memberId;
    private String cityId;
    private String rid;
    private String hid;
    private LinkageClickApi service;
    private Call<NightclubListResponse> call;

    public LinkageClick(Callback callback) {
        super(callback);
    }


    public void load(String memberId, String cityId, String rid, String hid) {
        this.rid = rid;
        this.hid = hid;
        this.memberId = memberId;
        this.cityId = cityId;
        // A non-empty rid clears hid; for example, rid "3" with hid "8" ends as rid "3" and hid
        // "".
        if (!EmptyUtils.isEmptyString(rid)) {
            this.hid = "";
        }

        // This tests this.hid, so when both rid and hid are given only rid is kept.
        if (!EmptyUtils.isEmptyString(this.hid)) {
            // This runs only when rid counted as empty, so hid is sent alone: rid "" with hid "8"
            // ends as rid "" and hid "8". When both are empty, both are sent empty.
            this.rid = "";
        }
        if (service == null) {
            service = createService(LinkageClickApi.class);
        }
        execute();

    }

    @Override
    public String getPath() {
        return "Nightclub/linkageClick";
    }

    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();

        // Sends the values as load left them, not as the caller passed them.
        call = service.click(params[0], params[1], memberId, cityId, rid, hid);
        enqueue(call);


    }


    private interface LinkageClickApi {
        @FormUrlEncoded
        @POST("Nightclub/linkageClick")
        Call<NightclubListResponse> click(@Field("tokens") String tokens, @Field("signs") String signs,
                                          @Field("memberid") String memberid, @Field("cityid") String cityid, @Field("rid") String rid,
                                          @Field("hid") String
                                                  hid);

    }
}
