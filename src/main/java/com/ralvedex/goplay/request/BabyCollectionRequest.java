/*
 * Sends a collection status for a baby on behalf of a member as a form-encoded POST. collect
 * stores the member id, the baby id and an integer status, then creates the service once and calls
 * execute. execute calls cancelPending itself before it builds and enqueues the new call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BabyCollectionRequest extends BaseRequest {

    private Call<BaseResponse> call;

    private ApiService service;

    public BabyCollectionRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/collection";
    }

    private String memberId;

    private String babyId;

    /**
     * Kept as an int and only turned into text when the request is built; nothing here checks its
     * range.
     */
    private int status;

    public void collect(String memberId, String babyId, int status) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.status = status;

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Because cancelPending sits inside execute, a direct call to execute also runs it before
        // enqueuing.
        cancelPending();
        String[] auth = getAuthParams();

        // status + "" gives the decimal text of the int, so 1 becomes "1" and -1 becomes "-1".
        call = service.collect(auth[0], auth[1], memberId, babyId, status + "");
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/collection")
        Call<BaseResponse> collect(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberId,
                @Field("babyid") String babyId,
                @Field("status") String status
        );
    }

}
