/*
 * Requests IM user info for a member id through a form POST. load reduces its varargs to a single
 * string, creates the service on first use and calls execute. execute calls cancelPending and
 * enqueues the call with the two auth values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.ImUserInfoResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口地址：Baby/imuserinfo
 * 参数      tokens
 * signs
 * memberids
*/
public class ImUserInfo extends BaseRequest {
    private String memberIds;
    private ImUserInfoApi service;
    private Call<ImUserInfoResponse> call;

    public ImUserInfo(Callback callback) {
        super(callback);
    }

    /**
     * Only the first id is used: load("a", "b") sends "a", and no ids or a null array sends "".
     */
    public void load(String... memberIds) {
        // Reset first, so an id from an earlier load does not carry over into a call made with no
        // ids.
        this.memberIds = "";
        if (memberIds != null && memberIds.length > 0) {
            this.memberIds = memberIds[0];
        }

        if (service == null) {
            service = createService(ImUserInfoApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Baby/imuserinfo";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        call = service.fetch(params[0], params[1], memberIds);
        enqueue(call);
    }

    private interface ImUserInfoApi {
        @FormUrlEncoded
        @POST("Baby/imuserinfo")
        Call<ImUserInfoResponse> fetch(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberids") String memberids);

    }
}
