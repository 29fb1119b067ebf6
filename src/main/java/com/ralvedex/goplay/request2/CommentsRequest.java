/*
 * Loads a member's comments page by page and keeps the accumulated list for a CommentListListener.
 * loadComments records whether it is a refresh and asks CommentsApi for page 1 or for the page
 * after the last one loaded. onResponse, called back by that api, reads the same refresh flag to
 * decide whether to replace or extend the list. It then hands the whole list and a has-more flag
 * to the view.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.bean2.response.CommentsResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.CommentListListener;
import com.ralvedex.goplay.request.CommentsApi;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentsRequest extends BaseCallback<CommentsResponse> {

    /**
     * Last page successfully loaded; it only changes in onResponse, so a failed load-more asks for
     * the same page next time.
     */
    private int page;
    private boolean refresh;
    private boolean hasMore;
    private final int pageSize = 10;
    private List<CommentBean> comments = new ArrayList<>();

    private final CommentListListener view;
    private final CommentsApi api;

    public CommentsRequest(BaseView view) {
        super(view);
        this.view = (CommentListListener) view;
        this.api = new CommentsApi(this);
    }


    /**
     * Example: after two pages have loaded, page is 2, so a non-refresh call asks for page 3.
     */
    public void loadComments(String memberId, boolean refresh) {
        this.refresh = refresh;
        if (refresh) {
            api.load(memberId, 1, pageSize);
        } else {
            api.load(memberId, page + 1, pageSize);
        }
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
        CommentsResponse body = response.body();
        if (body == null) {
            view.showError();
            return;
        }

        if (body.isSuccess()) {
            List<CommentBean> comments = body.getCommentBeans();
            if (EmptyUtils.isEmptyList(comments)) {
                hasMore = false;
                if (refresh) {
                    // Resetting to 0 makes the next load-more ask for page 1.
                    page = 0;
                    this.comments.clear();
                }
            } else {
                // A full page suggests more may follow: 10 items gives true, 7 gives false.
                hasMore = comments.size() == pageSize;
                if (refresh) {
                    page = 1;
                    this.comments.clear();
                } else {
                    page += 1;
                }
                this.comments.addAll(comments);
            }
            view.showCommentList(this.comments, hasMore);
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }


    @Override
    public void onFailure(Call<CommentsResponse> call, Throwable t) {
        if (isThrowable(t)) view.showError();
    }
}
