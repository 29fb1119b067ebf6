/*
 * Reports a news item update for a member through a form POST with memberid and newsid. load
 * stores both values, creates the service on first use and calls execute. execute calls
 * cancelPending, reads the auth values and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
*提交消息更新
 *
 *        `memberid
 *        `newsid
*/
public class UpdateNews extends BaseRequest {
    private String memberId;
    private String newsId;
    private UpdateNewsApi service;
    private Call<BaseResponse> call;
    public UpdateNews(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/updnews";
    }


    /**
     * newsID is stored as newsId and sent as newsid.
     */
    public void load(String memberId, String newsID) {
        this.memberId = memberId;
        this.newsId = newsID;
        if (service == null) {
            service = createService(UpdateNewsApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // Cancelling comes before the new call is built and stored in call.
        cancelPending();

        String[] params = getAuthParams();

        call = service.update(params[0], params[1], memberId, newsId);
        enqueue(call);

    }

    private interface UpdateNewsApi {
        @FormUrlEncoded
        @POST("Member/updnews")
        Call<BaseResponse> update(@Field("tokens") String tokens, @Field("signs") String signs,
                                  @Field("memberid") String memberid, @Field("newsid") String newsId);
    }
}
