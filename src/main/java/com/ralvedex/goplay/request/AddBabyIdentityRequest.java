/*
 * Submits a baby's identity details (member id, baby id, real name and card code) as a
 * form-encoded POST. addIdentity stores the four values in fields, calls cancelPending, builds the
 * Retrofit service on first use and then calls execute. execute reads those fields, puts the two
 * authentication values in front and enqueues the call with the callback given to the constructor.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AddBabyIdentityRequest extends BaseRequest {

    /**
     * Holds the call most recently built by execute and is replaced on each new request.
     */
    private Call<BaseResponse> call;

    private ApiService service;

    public AddBabyIdentityRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Matches the path in the ApiService annotation, so the two strings must change together.
        return "Baby/addidentity";
    }

    private String memberId;

    private String babyId;

    private String trueName;

    private String cardCode;


    public void addIdentity(String memberId, String babyId, String trueName, String cardCode) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.trueName = trueName;
        this.cardCode = cardCode;

        // cancelPending runs here, before the service check, so each addIdentity call reaches it
        // before the new call is enqueued.
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }


    @Override
    public void execute() {
        // auth[0] goes out as tokens and auth[1] as signs, so the array must hold at least two
        // elements.
        String[] auth = getAuthParams();

        call = service.addIdentity(auth[0], auth[1], memberId, babyId, trueName, cardCode);
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("Baby/addidentity")
        Call<BaseResponse> addIdentity(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberid,
                @Field("babyid") String babyid,
                @Field("truename") String truename,
                @Field("cardcode") String cardcode
        );
    }
}
