/*
 * Submits a new nightclub as a form-encoded POST to Member/businessadd, a relative path that
 * Retrofit resolves against its base URL. addNightclub builds the service on first use, adds the
 * tokens and signs pair to the caller's eleven values, stores the call and enqueues it on the
 * callback given to the constructor. cancel stops whichever call was stored last.
 */
package com.ralvedex.goplay.api;

import com.ralvedex.goplay.bean.base.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加夜店API
 */

public class NightclubAddApi extends BaseApi {

    private BusinessAddService service;
    private Call<BaseResponseBean> call;

    public NightclubAddApi(Callback callback) {
        super(callback);
    }

    public void addNightclub(String nightclubname, String nightclubtype, String telephone,
                             String opentime, String closetime,
                             String nightclubaddress, String proviceid,
                             String cityid, String areaid,
                             String longitude, String latitude) {
        // The service proxy is created only on the first request and reused by later requests from
        // this instance.
        if (service == null) {
            service = createService(BusinessAddService.class);
        }
        // A new key pair is taken for each request rather than cached.
        String[] apiKeys = getApiKeys();
        // Each request overwrites the stored call, so after two quick requests cancel reaches only
        // the second one and the first still reports to the callback.
        call = service.addBusiness(apiKeys[0],
                apiKeys[1],
                nightclubname,
                nightclubtype,
                telephone,
                opentime,
                closetime,
                nightclubaddress,
                proviceid,
                cityid,
                areaid,
                longitude,
                latitude);

        // Retrofit returns a new, unexecuted Call from each service method call, so this check
        // passes here; enqueue runs the request asynchronously and this method returns before the
        // server replies.
        if (!call.isExecuted()) {
            call.enqueue(callback);
        }

    }

    public void cancel() {
        // Does nothing before the first request, when no call is stored, and skips a call that is
        // already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * The Field names are the exact form keys the server receives; every parameter is a String, so
     * swapping two arguments in addNightclub still compiles and silently sends values under the
     * wrong keys.
     */
    private interface BusinessAddService {
        @FormUrlEncoded
        @POST("Member/businessadd")
        Call<BaseResponseBean> addBusiness(@Field("tokens") String tokens,
                                           @Field("signs")String signs,
                                           @Field("nightclubname")String nightclubname,
                                           @Field("nightclubtype") String nightclubtype,
                                           @Field("telephone") String telephone,
                                           @Field("opentime") String opentime,
                                           @Field("closetime") String closetime,
                                           @Field("nightclubaddress") String nightclubaddress,
                                           @Field("proviceid") String proviceid,
                                           @Field("cityid") String cityid,
                                           @Field("areaid") String areaid,
                                           @Field("longitude") String longitude,
                                           @Field("latitude") String latitude);
    }
}
