/*
 * Sends a delete-comment request through CommentDeleteApi and turns the result into calls on the
 * view, which must also implement CommentDeleteResultListener. A null body leads to showError, and
 * so does a failure that isThrowable accepts. A successful body leads to onDeleteSuccess; any
 * other body leads to showErrorCode with the server's code and description. cancel, getUrl and
 * retry are passed straight to the API object.
 */
package com.ralvedex.goplay.bean2.response;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.CommentDeleteResultListener;
import com.ralvedex.goplay.request.CommentDeleteApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述:评论删除的Model
 */

public class CommentDeleteModel extends BaseCallback<BaseResponse> {

    private final CommentDeleteResultListener commentDeleteResultListener;
    private final CommentDeleteApi commentDeleteApi;

    public CommentDeleteModel(BaseView baseView) {
        super(baseView);
        // The cast throws ClassCastException at construction if the view does not implement
        // CommentDeleteResultListener.
        commentDeleteResultListener= (CommentDeleteResultListener) baseView;
        commentDeleteApi=new CommentDeleteApi(this);
    }

    public void  deleteComment(String memberId,String commentId){
        commentDeleteApi.deleteComment(memberId,commentId);
    }

    @Override
    public void cancel() {
        commentDeleteApi.cancel();
    }

    @Override
    public String getUrl() {
        return commentDeleteApi.getUrl();
    }

    @Override
    public void retry() {
        commentDeleteApi.retry();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        if (body == null) {
            commentDeleteResultListener.showError();
            return;
        }
        if (body.isSuccess()) {
            commentDeleteResultListener.onDeleteSuccess();
        } else {
            commentDeleteResultListener.showErrorCode(body.getRescode(),body.getResdes());
        }

    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
        // Failures for which isThrowable returns false are dropped without telling the view.
        if(isThrowable(throwable)) commentDeleteResultListener.showError();
    }
}
