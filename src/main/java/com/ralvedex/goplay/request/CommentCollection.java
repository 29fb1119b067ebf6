/*
 * Adds a nightclub to a member's collection, or removes it, through a form POST. load keeps the
 * member, the club and the flag, creates the service once and calls execute. execute calls
 * cancelPending, reads the two auth values and enqueues a new call.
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
 * 会所收藏
 *
 *        `memberid
 *        `nightclubid
 *        `iscollection (1表示收藏 2 取消收藏)
*/
public class CommentCollection extends BaseRequest {
    private String memberId;
    private String nightclubId;
    /**
     * true means collect and false means uncollect; execute turns it into the wire value.
     */
    private boolean collected;
    private CommentCollectionApi service;
    private Call<BaseResponse> call;


    public CommentCollection(Callback callback) {
        super(callback);
    }


    public void load(String memberId, String nightclubId, boolean collected) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.collected = collected;
        // The service is built only when it is still null, so repeated loads share one instance.
        if (service == null) {
            service = createService(CommentCollectionApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Comment/collection";
    }


    @Override
    public void execute() {
        cancelPending();

        String[] params = getAuthParams();

        // The flag becomes iscollection: true sends "1" and false sends "2", the two values the
        // class comment lists for that field.
        call = service.collect(params[0], params[1], memberId, nightclubId, collected?"1":"2");
        enqueue(call);


    }

    private interface CommentCollectionApi {
        @FormUrlEncoded
        @POST("Comment/collection")
        Call<BaseResponse> collect(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberid")
                String memberid, @Field("nightclubid")
                                           String nightclubid, @Field("iscollection") String iscollection);

    }
}
