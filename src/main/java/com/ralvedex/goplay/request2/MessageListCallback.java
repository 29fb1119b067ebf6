/*
 * Loads pages of messages or message history for a member and accumulates them in one list shown
 * by a MessageListView. Both loaders set refresh and isMessagePage before submitting. onResponse
 * reads refresh to decide whether to clear the list, and isMessagePage picks which request getUrl
 * and retry use. Both requests report to this same callback, so pageNo, hasMore and messages are
 * one shared state, whichever loader ran last.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.MessageBean;
import com.ralvedex.goplay.bean2.response.MessageResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.MessageListView;
import com.ralvedex.goplay.request.BabyNewsListRequest;
import com.ralvedex.goplay.request.MessageListRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageListCallback extends BaseCallback<MessageResponse> {
    /**
     * Page size sent with every request and compared with the returned count to set hasMore.
     */
    private final int pageSize = 10;
    /**
     * Number of the last appended page. It starts at 0, so a first non-refresh load asks for page
     * 1.
     */
    private int pageNo;
    private boolean refresh;
    private boolean hasMore;
    private boolean isMessagePage;//message: true, history: false;
    private final MessageListRequest primaryModel;
    private final BabyNewsListRequest historyModel;

    private List<MessageBean> messages = new ArrayList<>();
    private final MessageListView view;

    public MessageListCallback(BaseView view) {
        super(view);
        this.view = (MessageListView) view;
        primaryModel = new MessageListRequest(this);
        historyModel = new BabyNewsListRequest(this);
    }

    public void loadMessages(String memberId, boolean refresh) {
        this.refresh = refresh;
        isMessagePage = true;
        // Refresh always asks for page 1; otherwise it asks for the next page, e.g. pageNo 2 gives
        // page 3. pageNo changes only in onResponse, so two load calls before a reply both ask for
        // the same page.
        final int pageNoSubmit = refresh ? 1 : pageNo + 1;
        primaryModel.submit(memberId, pageNoSubmit, pageSize);
    }

    public void loadMessageHistory(String memberId, boolean refresh) {
        this.refresh = refresh;
        isMessagePage = false;
        final int pageNoSubmit = refresh ? 1 : pageNo + 1;
        historyModel.fetchNewsList(memberId, pageNoSubmit, pageSize);
    }

    @Override
    public void cancel() {
        primaryModel.cancelPending();
        historyModel.cancelPending();
    }

    @Override
    public String getUrl() {
        // Reports the path of whichever request was last started, as recorded in isMessagePage.
        return isMessagePage ? primaryModel.getPath() : historyModel.getPath();
    }

    @Override
    public void retry() {
        if (isMessagePage) {
            primaryModel.execute();
        } else {
            historyModel.execute();
        }
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        final MessageResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            final List<MessageBean> list = res.getLists();
            // A list that EmptyUtils.isEmptyList reports as empty ends paging and, on refresh,
            // empties the shown list; pageNo is left unchanged.
            if (EmptyUtils.isEmptyList(list)) {
                hasMore = false;
                if (refresh) {
                    messages.clear();
                }
            } else {
                // A full page means more may follow: 10 items give hasMore true, 7 give false. A
                // refresh restarts at page 1 and drops old items; otherwise pageNo advances by one
                // before the items are appended.
                hasMore = list.size() == pageSize;
                if (refresh) {
                    pageNo = 1;
                    messages.clear();
                } else {
                    pageNo++;
                }
                messages.addAll(list);
            }
            // The same accumulated list instance is handed to the view on each success.
            view.showMessages(messages, hasMore);
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }


    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
