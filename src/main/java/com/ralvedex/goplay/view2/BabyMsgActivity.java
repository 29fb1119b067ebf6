/*
 * Lists order messages in a pull-to-refresh list and opens the order screen that matches a tapped
 * message. MessageListPresenter fills the list through getMessgeSuccess and ends the refresh
 * through onRefreshComplete. onResume reloads each time the screen returns to the foreground. A
 * tap opens a detail screen chosen by message type and, if the message was unread, asks
 * MessageReadPresenter to mark it read.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.MessageAdapter;
import com.ralvedex.goplay.bean2.response.MessageBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.MessageStatus;
import com.ralvedex.goplay.enums.MessageType;
import com.ralvedex.goplay.mvp.view.MessageListView;
import com.ralvedex.goplay.mvp.view.MessageReadView;
import com.ralvedex.goplay.presenter3.MessageListPresenter;
import com.ralvedex.goplay.presenter3.MessageReadPresenter;
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.intent2.BookMeOrderDetailsIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.List;

/**
 * 宝贝消息列表界面
 */
public class BabyMsgActivity extends BaseLoadingActivity implements MessageReadView, MessageListView {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private MessageAdapter messageAdapter;
    private MessageListPresenter listPresenter;
    private MessageReadPresenter readPresenter;
    private View emptyView;
    /**
     * Type of the most recently tapped message, set in the item click listener.
     */
    private MessageType messageType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initLoadingViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        emptyView = findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initLoadingData() {
        setTitle("约单消息");
        messageAdapter = new MessageAdapter(this);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(itemClickListener);

        refreshListView.setOnRefreshListener(refreshListener);

        listPresenter = new MessageListPresenter(this, this);
        readPresenter = new MessageReadPresenter(mActivity, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same true flag as a pull-down, so each return to this screen reloads like a
        // pull-down, for example after a message was marked read.
        listPresenter.loadMoreMessages(true);
    }

    @Override
    public void retry(String tag) {
        // Retry calls loadMessages rather than the loadMoreMessages used by onResume and the pull
        // gestures.
        listPresenter.loadMessages(true);
    }

    @Override
    public void getMessgeSuccess(List<MessageBean> beans, boolean hasMoreData) {
        // Marking whether more data exists lets the list decide whether a pull-up can fetch
        // further items.
        refreshListView.setHasMoreData(hasMoreData);
        messageAdapter.setItems(beans);
        // The empty placeholder shows for both a null and an empty list.
        emptyView.setVisibility(
                EmptyUtils.isEmptyList(beans) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public void messageReadSuccess() {
        if (messageType == null) {}
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        private OrderDetailsIntent orderIntent;
        private BookMeOrderDetailsIntent meOrderIntent;
        private BookBabyOrderInfoIntent babyOrderIntent;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the message by its position in the adapter's items.
            MessageBean message = messageAdapter.getItems().get(position);
            boolean isNoRead = MessageStatus.NO_READ.equals(message.getMessageStatus());
            messageType = message.getMessageType();
            // Types not listed below open no screen, but an unread message of such a type is still
            // marked read afterwards.
            switch (messageType) {
                case ORDER_MESSAGE:
                    if (orderIntent == null) {
                        orderIntent = new OrderDetailsIntent();
                    }
                    orderIntent.setOrderInfo(message.getEventid(), ClubType.parse(message.getNightclubtype()));
                    // Order messages open their details only when already read, so the first tap
                    // on an unread one just marks it read. The other two types open on every tap.
                    if (!isNoRead) orderIntent.launch((Context) mActivity);
                    break;
                case BOOK_ME_MESSAGE:
                    if (meOrderIntent == null) {
                        meOrderIntent = new BookMeOrderDetailsIntent();
                    }
                    meOrderIntent.setOrderId(message.getEventid());
                    meOrderIntent.start(mActivity);
                    break;
                case ME_BOOK_BABY_MESSAGE:
                    if (babyOrderIntent == null) {
                        babyOrderIntent = new BookBabyOrderInfoIntent();
                    }
                    babyOrderIntent.setOrderId(message.getEventid());
                    babyOrderIntent.start(mActivity);
                    break;
            }

            // Marking read is requested after navigation and is keyed by the message's newsid, not
            // its eventid.
            if (isNoRead) {
                readPresenter.markRead(message.getNewsid());
            }

        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down passes true and a pull-up passes false, and onResume uses true as well.
            listPresenter.loadMoreMessages(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            listPresenter.loadMoreMessages(false);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

        }
    };

}
