/*
 * Loads the skill list with a GET whose only query parameters are the auth token and signature.
 * fetch creates the Retrofit service once; execute calls cancelPending, builds the call and
 * enqueues it for a BabySkillResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.BabySkillResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 技能列表
 */
public class BabySkillListRequest extends BaseRequest {

    private BabySkillListApi service;
    private Call<BabySkillResponse> call;

    public BabySkillListRequest(Callback callback) {
        super(callback);
    }

    /**
     * Must be called before execute(), which uses the service without a null check.
     */
    public void fetch() {
        if (service == null) {
            service = createService(BabySkillListApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Baby/babyskilllist";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        call = service.fetchSkills(authParams[0], authParams[1]);
        enqueue(call);
    }


    private interface BabySkillListApi {

        @GET("Baby/babyskilllist")
        Call<BabySkillResponse> fetchSkills(@Query("tokens") String tokens, @Query("signs") String signs);
    }
}
