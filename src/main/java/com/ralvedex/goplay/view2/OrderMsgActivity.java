/*
 * Lists the user's order messages in a pull-to-refresh list fed by MessageListPresenter.
 * Pull-down, retry and every resume request a load with true, and pull-up requests one with false.
 * Tapping a message opens the details screen that matches its type. An unread order message is
 * first marked read through MessageReadPresenter, and its details open only in messageReadSuccess.
 * Booking messages open at once and are also marked read if they were unread. messageType keeps
 * the type of the last tapped message so that callback knows where to go.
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
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.intent2.BookMeOrderDetailsIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.presenter3.MessageListPresenter;
import com.ralvedex.goplay.presenter3.MessageReadPresenter;
import com.ralvedex.goplay.mvp.view.MessageListView;
import com.ralvedex.goplay.mvp.view.MessageReadView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.List;

/**
 * 描述：订单消息
 */
public class OrderMsgActivity extends BaseLoadingActivity implements MessageReadView
        ,MessageListView{
    private ListView listView;
    private PullToRefreshListView refreshListView;
    private MessageAdapter messageAdapter;
    private View emptyView;

    private MessageListPresenter messageListPresenter;// 列表请求消息
    private MessageReadPresenter messageReadPresenter;

    /**********************************************************************************************
     *
     * Intent跳转
     *
     ***********************************************************************************************/
    private OrderDetailsIntent orderDetailsIntent;
    /**
     * Unlike the order intent, the two booking intents are opened with start rather than launch.
     */
    private BookMeOrderDetailsIntent bookMeOrderIntent;
    private BookBabyOrderInfoIntent bookBabyOrderIntent;

    //  记录存储当前消息Type, 用于回调控制分发
    private MessageType messageType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initLoadingViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // The inner ListView is the view that actually holds the adapter and receives item clicks.
        // The wrapper handles the pull gestures.
        listView = refreshListView.getRefreshableView();
        emptyView = findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initLoadingData() {
        setTitle("订单消息");
        messageAdapter = new MessageAdapter(this);
        listView.setAdapter(messageAdapter);

        listView.setOnItemClickListener(itemClickListener);
        refreshListView.setOnRefreshListener(refreshListener);

        messageListPresenter = new MessageListPresenter(this,this);
        messageReadPresenter = new MessageReadPresenter(mActivity,this);
        // Starts the first load through the refresh control, so the pull-to-refresh state matches
        // the request.
        refreshListView.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the first page again on each resume lets read states that changed on a
        // details screen show up when the user comes back.
        messageListPresenter.loadMessages(true);
    }

    @Override
    public void retry(String message) {
        messageListPresenter.loadMessages(true);
    }

    @Override
    public void getMessgeSuccess(List<MessageBean> list, boolean hasMoreData) {
        // The adapter's items are replaced with the list passed in. hasMoreData controls whether
        // pulling up can load more.
        messageAdapter.setItems(list);
        refreshListView.setHasMoreData(hasMoreData);
        // The empty placeholder is shown only when the list is empty.
        emptyView.setVisibility(EmptyUtils.isEmptyList(list)? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is used directly as the index into the adapter's items.
            MessageBean messageBean = messageAdapter.getItems().get(position);
            // True when the message is unread, which sends it through the mark-read path.
            boolean isList = MessageStatus.NO_READ.equals(messageBean.getMessageStatus());
            messageType = messageBean.getMessageType();

            switch (messageType) {
                case ORDER_MESSAGE:
                    if (orderDetailsIntent == null) {
                        orderDetailsIntent = new OrderDetailsIntent();
                    }
                    // The intent is filled even for unread messages, because messageReadSuccess
                    // launches this same object later.
                    orderDetailsIntent.setOrderInfo(messageBean.getEventid(), ClubType.parse(messageBean.getNightclubtype()));

                    // Read order messages open at once, while unread ones wait until the server
                    // confirms the read.
                    if (!isList) {
                        orderDetailsIntent.launch((Context) mActivity);
                    }
                    break;
                case BOOK_ME_MESSAGE:
                    if (bookMeOrderIntent == null) {
                        bookMeOrderIntent = new BookMeOrderDetailsIntent();
                    }
                    bookMeOrderIntent.setOrderId(messageBean.getEventid());
                    // Booking messages open immediately whether or not they are read.
                    bookMeOrderIntent.start(mActivity);
                    break;
                case ME_BOOK_BABY_MESSAGE:
                    if (bookBabyOrderIntent == null) {
                        bookBabyOrderIntent = new BookBabyOrderInfoIntent();
                    }
                    bookBabyOrderIntent.setOrderId(messageBean.getEventid());
                    bookBabyOrderIntent.start(mActivity);
                    break;
            }

            if (isList) {
                // Marks the message read by its newsid, which is separate from the eventid used to
                // open its details.
                messageReadPresenter.markRead(messageBean.getNewsid());// 消息已读
            }
        }
    };

    @Override// 返回已读, 根据类别加载
    public void messageReadSuccess() {
        // messageType stays null until a message is tapped, so a read callback before any tap does
        // nothing.
        if (messageType != null) {
            switch (messageType) {
                case ORDER_MESSAGE:// 订单信息
                    // Only order messages are opened here, because the booking types were already
                    // opened when tapped.
                    orderDetailsIntent.launch(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down passes true, the same value used on resume and retry.
            messageListPresenter.loadMessages(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-up passes false to load the next part of the list.
            messageListPresenter.loadMessages(false);
        }

        // Nothing happens when the list reports it has no more data.
        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

        }
    };
}
