/*
 * Asks the server to delete one image belonging to a baby, using a form-encoded POST that carries
 * both ids. deleteImage stores the ids, calls cancelPending, creates the service on first use and
 * calls execute. execute adds the token and sign values and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyImageDeleteRequest extends BaseRequest {

    private Call<BaseResponse> call;

    private ApiService service;

    public BabyImageDeleteRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/img_dels";
    }

    private String babyId;

    /**
     * Sent as imgid next to babyid; both ids go out exactly as passed in, with no check in this
     * code.
     */
    private String imgId;

    public void deleteImage(String babyId, String imgId) {
        this.babyId = babyId;
        this.imgId = imgId;

        // This runs before execute, so the cancel step happens ahead of building the new call.
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] auth = getAuthParams();

        // The argument order must follow the interface method: the token and sign values come
        // first, then babyId, then imgId.
        call = service.deleteImage(auth[0], auth[1], babyId, imgId);
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/img_dels")
        Call<BaseResponse> deleteImage(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("babyid") String babyId,
                @Field("imgid") String imgId
        );
    }
}
