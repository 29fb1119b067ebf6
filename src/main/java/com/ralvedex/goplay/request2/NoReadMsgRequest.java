/*
 * Asks for a member's unread message count and passes the number to an UnreadCountView. The
 * UnreadNewsRequest calls back into this object, whose onResponse and onFailure pick the view
 * call. cancel, retry and getUrl act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.NoReadMsgResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.UnreadCountView;
import com.ralvedex.goplay.request.UnreadNewsRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 未读消息数 (Member/unreadnews)
 */
public class NoReadMsgRequest extends BaseCallback<NoReadMsgResponse> {

    private final UnreadCountView view;
    private final UnreadNewsRequest request;

    public NoReadMsgRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not an UnreadCountView.
        this.view = (UnreadCountView) view;
        request = new UnreadNewsRequest(this);
    }

    public void load(String memberId) {
        // This request is started with submit, not load; retry re-executes the same request
        // object.
        request.submit(memberId);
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
        request.execute();
    }

    @Override
    public void onResponse(Call<NoReadMsgResponse> call, Response<NoReadMsgResponse> response) {
        NoReadMsgResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only newsnum is handed on as the count.
            view.showUnreadCount(res.getNewsnum());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<NoReadMsgResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Only failures accepted by isThrowable reach the view.
            view.showError();
        }
    }
}
