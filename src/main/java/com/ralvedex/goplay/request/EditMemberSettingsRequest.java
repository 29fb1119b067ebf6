/*
 * Posts a member's push setting, the ispush field, with the member id and two auth values. submit
 * stores both values, calls cancelPending, creates the service on first use and then calls
 * execute. execute builds the call from the stored fields and enqueues it.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class EditMemberSettingsRequest extends BaseRequest {

    private EditMemberSettingsApi api;
    private Call<BaseResponse> call;
    private String memberId;
    private String isPush;

    public EditMemberSettingsRequest(Callback callback) {
        super(callback);
    }

    public void submit(String memberId, String isPush) {
        this.memberId = memberId;
        this.isPush = isPush;
        // cancelPending sits here rather than in execute, so calling execute directly skips it.
        cancelPending();
        if (api == null) {
            api = createService(EditMemberSettingsApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Member/membersetedit";
    }

    @Override
    public void execute() {
        String[] authParams = getAuthParams();
        // Auth array indices 0 and 1 map to the tokens and signs fields.
        call = api.editMemberSettings(authParams[0], authParams[1], memberId, isPush);
        enqueue(call);
    }

    private interface EditMemberSettingsApi {

        @FormUrlEncoded
        @POST("Member/membersetedit")
        Call<BaseResponse> editMemberSettings(@Field("tokens") String token,
                                              @Field("signs") String sign,
                                              @Field("memberid") String memberId,
                                              @Field("ispush") String isPush);
    }
}
