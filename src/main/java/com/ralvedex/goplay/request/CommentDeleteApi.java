/*
 * Sends a form-encoded POST to Comment/commentdel for one comment. deleteComment stores the member
 * and comment ids, calls cancelPending, creates the service once and calls execute. retry calls
 * execute directly, so it resends the ids from the last deleteComment with auth values fetched
 * again.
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
 * 删除评论
 * 接口地址: Comment/commentdel
 * 参数: tokens, signs, memberid, commentid
 */
public class CommentDeleteApi extends BaseRequest {

    private String memberId;
    private String commentId;
    private CommentDeleteService service;
    private Call<BaseResponse> call;

    public CommentDeleteApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Comment/commentdel";
    }

    public void deleteComment(String memberId, String commentId) {
        this.memberId = memberId;
        this.commentId = commentId;
        cancelPending();
        // Built only on the first deleteComment; a retry or execute before that would dereference
        // a null service.
        if (service == null) {
            service = createService(CommentDeleteService.class);
        }
        execute();
    }

    public void cancel() {
        cancelPending();
    }

    public String getUrl() {
        // Returns the same relative path as getPath, not a full address.
        return getPath();
    }

    public void retry() {
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // All four arguments are Strings, so swapping two still compiles but sends the ids under
        // the wrong field names; the order must follow the interface.
        call = service.delete(params[0], params[1], memberId, commentId);
        enqueue(call);
    }

    private interface CommentDeleteService {
        @FormUrlEncoded
        @POST("Comment/commentdel")
        Call<BaseResponse> delete(@Field("tokens") String tokens,
                                  @Field("signs") String signs,
                                  @Field("memberid") String memberId,
                                  @Field("commentid") String commentId);
    }
}
