/*
 * Queries the accounts linked to the current one by posting the member id, telephone and
 * verification as form fields with two auth values. submit stores the three values, creates the
 * service once and calls execute. execute calls cancelPending before building and enqueuing a new
 * call from the stored fields.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.RelatedListResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查询当前账号关联的账号列表
 */
public class RelatedListRequest extends BaseRequest {

    private RelatedListApi api;
    private Call<RelatedListResponse> call;
    private String memberId;
    private String telephone;
    private String verification;

    public RelatedListRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Matches the @POST path in RelatedListApi.
        return "Member/relatedlist";
    }

    public void submit(String memberId, String telephone, String verification) {
        this.memberId = memberId;
        this.telephone = telephone;
        this.verification = verification;
        // Built lazily on the first submit and reused afterwards.
        if (api == null) {
            api = createService(RelatedListApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // authParams[0] goes to tokens and authParams[1] to signs; getAuthParams is called anew on
        // each execute.
        call = api.getRelatedList(authParams[0], authParams[1], memberId, telephone, verification);
        enqueue(call);
    }

    private interface RelatedListApi {

        @FormUrlEncoded
        @POST("Member/relatedlist")
        Call<RelatedListResponse> getRelatedList(@Field("tokens") String token,
                                                 @Field("signs") String sign,
                                                 @Field("memberid") String memberId,
                                                 @Field("telephone") String telephone,
                                                 @Field("verification") String verification);
    }
}
