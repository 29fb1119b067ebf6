/*
 * Sends the app's version name and version code to the server to check for an update, as a
 * form-encoded POST that delivers a CheckUpdateResponseBean. checkUpdate stores both values,
 * creates the service once and calls execute. execute calls cancelPending, adds the token and sign
 * values and a fixed mobtype value, then enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean.response.CheckUpdateResponseBean;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CheckUpdateRequest extends BaseRequest {
    private Call<CheckUpdateResponseBean> call;
    private ApiService service;

    public CheckUpdateRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/androidvar";
    }

    /**
     * Both version values are strings and are sent unchanged.
     */
    private String versionNum;

    private String versionCode;


    public void checkUpdate(String versionNum, String versionCode) {
        this.versionNum = versionNum;
        this.versionCode = versionCode;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // cancelPending runs at the start of each execute, before the new call is built.
        cancelPending();
        String[] auth = getAuthParams();
        // The last argument is always "1" and fills the mobtype field; callers cannot change it.
        call = service.checkUpdate(auth[0], auth[1], versionNum, versionCode, "1");
        enqueue(call);
    }


    private interface ApiService {
        @FormUrlEncoded
        @POST("http://mapi.service.example/api9/Home/Member/androidvar")
        Call<CheckUpdateResponseBean> checkUpdate(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("vernum") String versionNum,
                @Field("vercode") String versionCode,
                @Field("mobtype") String mobtype
        );
    }
}
