/*
 * Presenter that hands a member id and message id to an UpdateNews request created with this
 * object; the reply comes back to onResponse or onFailure. A null body, or a failure that
 * isThrowable accepts, shows a general error. A success calls showWait, and any other result shows
 * the server's code and text. cancel, getUrl and retry all forward to the request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.WaitView;
import com.ralvedex.goplay.request.UpdateNews;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 标记消息已读 (Member/updnews)
 */
public class ActionRequest extends BaseCallback<BaseResponse> {

    private final WaitView view;
    private final UpdateNews request;

    public ActionRequest(BaseView view) {
        super(view);
        // The cast throws ClassCastException unless the view also implements WaitView.
        this.view = (WaitView) view;
        request = new UpdateNews(this);
    }

    public void load(String memberId, String newsId) {
        request.load(memberId, newsId);
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        return request.getPath();
    }

    @Override
    public void retry() {
        // Calls execute directly without cancelPending, so the ids from the last load are resent.
        request.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        // Retrofit yields a null body for a non-2xx HTTP status, so a server error such as 500
        // ends here rather than in the error-code branch.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showWait();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
