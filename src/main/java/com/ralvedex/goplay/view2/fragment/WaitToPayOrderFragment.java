/*
 * Shows the orders whose list type is OrderListType.WAIT_TO_PAY in a pull-to-refresh list, with an
 * empty-state view placed over it. The base fragment's hooks construct the screen step by step.
 * onLayoutReady builds the views, onContentViewCreated resolves the list and tips views, and
 * onPostActivityCreated connects the adapter, presenters and listeners and begins loading. The
 * list presenter calls back into getOrdersSuccess and onRefreshComplete, and delete or cancel
 * success clears the rows and reloads. Row taps open details, long presses ask to delete, and row
 * buttons start pay, drinks, evaluate or cancel flows.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.OrdersAdapter;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderListType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.mvp.view.CancelOrderView;
import com.ralvedex.goplay.mvp.view.DeleteOrderView;
import com.ralvedex.goplay.mvp.view.OrderListView;
import com.ralvedex.goplay.presenter3.CancelOrderPresenter;
import com.ralvedex.goplay.presenter3.OrderDeletePresenter;
import com.ralvedex.goplay.presenter3.OrderListPresenter;
import com.ralvedex.goplay.intent2.DrinksIntent;
import com.ralvedex.goplay.intent2.EvaluateIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.util.List;

public class WaitToPayOrderFragment extends BaseLoadingFragment implements OrderListView, CancelOrderView, DeleteOrderView {


    /**
     * Assigned only by onLayoutReady; onContentViewCreated, onPostActivityCreated and the result
     * callbacks dereference it, so they rely on that hook coming first.
     */
    private PullToRefreshListView refreshListView;
    private OrdersAdapter ordersAdapter;
    private ListView listView;

    private OrderListPresenter ordersPresenter;
    private OrderDeletePresenter operatePresenter;

    private FrameLayout container;
    private View emptyTips;
    /**
     * Created on the first long press and reused afterwards; each showOrderOptions call sets fresh
     * text and button handlers.
     */
    private NiftyDialogBuilder optionsDialog;


    @Override
    protected void onLayoutReady() {
        // The view_no_order layout is added after the list, so the FrameLayout draws it over the
        // rows until getOrdersSuccess hides it.
        container = new FrameLayout(getContext());
        refreshListView = new PullToRefreshListView(getContext());
        container.addView(refreshListView);
        container.addView(View.inflate(getContext(),R.layout.view_no_order,null));
        setContentView(container);
        // The cast expects setContentView to have given the container FrameLayout.LayoutParams;
        // any other params class throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // Uses refreshListView from onLayoutReady. ll_no_order_tips sits under contentView inside
        // the view_no_order layout inflated there.
        listView = refreshListView.getRefreshableView();
        emptyTips = contentView.findViewById(R.id.ll_no_order_tips);
    }

    @Override
    public void onPostActivityCreated() {
        refreshListView.setDividerDrawable(null);
        ordersAdapter = new OrdersAdapter(getContext());
        listView.setAdapter(ordersAdapter);
        listView.setDividerHeight(0);
        // Created before the refresh listener is attached and autoRefresh runs, because both
        // refresh callbacks use it unguarded.
        ordersPresenter = new OrderListPresenter(getActivity(), this);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.autoRefresh();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        ordersAdapter.setOnActionListener(adapterCallback);
        // Used only by showOrderOptions after a user long press, so creating it at the end of
        // setup is early enough.
        operatePresenter = new OrderDeletePresenter(getActivity(), this);
    }

    private void showOrderOptions(final OrderBean order) {
        if (optionsDialog == null) {
            optionsDialog = new NiftyDialogBuilder(getActivity());
        }
        // Reusing the builder means this call's delete handler replaces the previous one, so it
        // always acts on the order just long-pressed.
        optionsDialog.withTitle("操作")
                .withMessage("确定要删除'" + order.getOnline_orderno() + "'订单吗?")
                .withButton1Text("删除")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gift orders are deleted with type "2", all others with "1"
                        if (order.getOrdertype().equals(OrderType.GIVE_ORDER)) {
                            operatePresenter.deleteOrder(order.getOrderid(), "2");
                        } else {
                            operatePresenter.deleteOrder(order.getOrderid(), "1");
                        }
                        optionsDialog.dismiss();
                    }
                })
                .withButton2Text("取消")
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRetry(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshListView stays null until onLayoutReady has run, so autoRefresh() is skipped
        // before then.
        if (refreshListView != null) {
            refreshListView.autoRefresh();
        }
    }

    @Override
    public String getOrdersType() {
        // Concatenating with "" turns the enum value into a string; a value of 1 would give "1".
        return OrderListType.WAIT_TO_PAY.getValue() + "";
    }

    @Override
    public void getOrdersSuccess(List<OrderBean> list, boolean havaMore) {
        // The presenter's more-data flag goes to the list widget before the adapter's rows are
        // replaced.
        refreshListView.setHasMoreData(havaMore);
        ordersAdapter.setItems(list);
        // The tips view reflects only this result: visible when EmptyUtils reports the list empty,
        // gone when there is at least one order.
        emptyTips.setVisibility(EmptyUtils.isEmptyList(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        // getOrdersSuccess does not end the refresh animation, so the indicator stops only when
        // the presenter calls this.
        refreshListView.onRefreshComplete();
    }

    @Override
    public void deleteOrderSuccess() {
        // Called by operatePresenter, which holds this fragment as its DeleteOrderView. The rows
        // are reset, then autoRefresh reloads the list.
        ordersAdapter.setItems(null);
        refreshListView.autoRefresh();
    }

    @Override
    public void cancelOrderSuccess(String msg) {
        // Reached through the CancelOrderPresenter built in adapterCallback; it resets and reloads
        // exactly as after a delete, and msg is not used for display.
        ordersAdapter.setItems(null);
        refreshListView.autoRefresh();
    }

    /**
     * Handles the action buttons that OrdersAdapter exposes on each row. The helper fields are
     * created on first use and reused, with each call overwriting their settings before launch.
     */
    private OrdersAdapter.OnOrderActionListener adapterCallback = new OrdersAdapter.OnOrderActionListener() {

        private DrinksIntent drinksIntent;
        private PayIntent payIntent;
        private CancelOrderPresenter cancelOrderPresenter;
        private EvaluateIntent evaluateIntent;

        @Override
        public void onCancel(String orderId, String clubId) {
            if (cancelOrderPresenter == null) {
                // Passing the outer fragment as the view routes the cancel result to this
                // fragment's cancelOrderSuccess.
                cancelOrderPresenter = new CancelOrderPresenter(getActivity(), WaitToPayOrderFragment.this);
            }
            cancelOrderPresenter.cancelOrder(orderId, clubId);
        }

        @Override
        public void onReserve(String orderId, String nightclubId, String startTime, String endTime,
                              ClubType type, String roomId, String roomName,
                              OrderType orderType) {
            if (drinksIntent == null) {
                drinksIntent = new DrinksIntent();
            }

            RoomIntentBean roomIntentBean = new RoomIntentBean(roomId, roomName);
            // type must be non-null, since isKtv() is called on it.
            drinksIntent.setDateRange(startTime, endTime, type.isKtv());
            drinksIntent.setOrderId(orderId);
            // The drinks screen is always launched with OrderType.ADD_ORDER and three false flags,
            // whatever orderType was passed in.
            drinksIntent.setOrderParams(nightclubId, type, roomIntentBean,
                    OrderType.ADD_ORDER, false, false, false)
                    .launch(getContext());
        }

        @Override
        public void onPay(String orderId, OrderType orderType, String clubId, String clubType, String prePrice, String payPrice) {
            if (payIntent == null) {
                payIntent = new PayIntent();
            }
            payIntent.setPayInfo(orderType, orderId, prePrice, payPrice);
            // The club type string is converted with ClubType.parse before launch; clubId is not
            // given to the payment intent.
            payIntent.setClubType(ClubType.parse(clubType));
            payIntent.launch(getContext());
        }

        @Override
        public void onEvaluate(String orderId, String clubId, String clubName) {
            if (evaluateIntent == null) {
                evaluateIntent = new EvaluateIntent();
            }
            evaluateIntent.setEvaluateInfo(orderId, clubId, clubName).launch(getContext());
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // position is taken as a direct index into the adapter's item list.
            OrderBean order = ordersAdapter.getItems().get(position);
            showOrderOptions(order);
            // Returning true consumes the long press, so Android does not also deliver an item
            // click that would open the details screen.
            return true;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        private OrderDetailsIntent orderDetailsIntent;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (orderDetailsIntent == null) {
                orderDetailsIntent = new OrderDetailsIntent();
            }
            OrderBean order = ordersAdapter.getItems().get(position);
            // Only the order id and the ClubType parsed from the nightclub type string are set;
            // the cached intent is refilled each time.
            orderDetailsIntent.setOrderInfo(order.getOrderid(), ClubType.parse(order.getNightclubtype()));
            orderDetailsIntent.launch(getContext());
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down passes true and pull-up passes false to the same loader; the flag is the
            // only difference between them.
            ordersPresenter.loadOrders(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            ordersPresenter.loadOrders(false);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

        }
    };
}
