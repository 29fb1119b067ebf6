/*
 * Shows the full order list in a pull-to-refresh list, with an empty-order view stacked over it in
 * a FrameLayout built in code. OrderListPresenter loads pages, reads the list type from
 * getOrdersType, and reports back through getOrdersSuccess and onRefreshComplete. Row buttons in
 * OrdersAdapter either cancel through CancelOrderPresenter or open the drinks, pay and evaluate
 * screens. A tap opens order details, and a long press offers deletion through
 * OrderDeletePresenter. After a successful cancel or delete, the adapter is emptied and a new
 * refresh starts; onResume also refreshes.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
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
import com.ralvedex.goplay.presenter3.OrderDeletePresenter;
import com.ralvedex.goplay.presenter3.CancelOrderPresenter;
import com.ralvedex.goplay.presenter3.OrderListPresenter;
import com.ralvedex.goplay.mvp.view.OrderListView;
import com.ralvedex.goplay.mvp.view.CancelOrderView;
import com.ralvedex.goplay.mvp.view.DeleteOrderView;
import com.ralvedex.goplay.intent2.DrinksIntent;
import com.ralvedex.goplay.intent2.EvaluateIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.util.List;

/**
 * 全部的订单
 */

@SuppressWarnings("unchecked,unused")
public class AllOrderFragment extends BaseLoadingFragment implements OrderListView, CancelOrderView, DeleteOrderView {

    /**
     * Holds the pull-to-refresh list and the empty-order view as stacked children, and becomes the
     * whole content view.
     */
    private FrameLayout container;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private OrderListPresenter ordersPresenter;
    private OrdersAdapter ordersAdapter;
    private OrderDeletePresenter deletePresenter;
    private NiftyDialogBuilder dialog;
    /**
     * Empty-state view from view_no_order. It is shown only when the last loaded list is empty and
     * hidden otherwise.
     */
    private View noOrderTips;

    @Override
    public void onRetry(String errorInfo) {
    }

    @Override
    protected void onLayoutReady() {
        container = new FrameLayout(getContext());
        refreshListView = new PullToRefreshListView(getContext());

        container.addView(refreshListView);
        // Added after the list, so the FrameLayout draws it on top of the list.
        container.addView(View.inflate(getContext(), R.layout.view_no_order, null));

        setContentView(container);

        // setContentView must have given container FrameLayout.LayoutParams for this cast to work.
        // The width and height are then forced to fill the parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // Relies on refreshListView having been created in onLayoutReady. The inner ListView is
        // the one that gets the adapter and the click listeners.
        listView = refreshListView.getRefreshableView();
        // Searched from the content view, which is container, so it finds the tips layout inside
        // the inflated view_no_order.
        noOrderTips = contentView.findViewById(R.id.ll_no_order_tips);
    }

    @Override
    public void onPostActivityCreated() {
        refreshListView.setDividerDrawable(null);

        ordersAdapter = new OrdersAdapter(getContext());
        listView.setAdapter(ordersAdapter);
        listView.setDividerHeight(0);

        // Created before the refresh listener is attached and autoRefresh is called, because the
        // listener forwards each pull to ordersPresenter.
        ordersPresenter = new OrderListPresenter(getActivity(), this);

        // Attached before autoRefresh below, so the refresh started there reaches the presenter.
        refreshListView.setOnRefreshListener(refreshListener);
        // 下拉刷新
        refreshListView.autoRefresh();

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        ordersAdapter.setOnActionListener(adapterCallback);

        // Created last. It is only used inside the delete dialog's button click, which cannot run
        // before this method has finished.
        deletePresenter = new OrderDeletePresenter(getActivity(), this);
    }

    /**
     * Handles the per-row actions from OrdersAdapter. Each intent and presenter is built on first
     * use and then reused, so one object serves every row and earlier settings stay on it unless
     * they are overwritten.
     */
    private OrdersAdapter.OnOrderActionListener adapterCallback =
            new OrdersAdapter.OnOrderActionListener() {
                private DrinksIntent drinksIntent;
                private PayIntent payIntent;
                private EvaluateIntent evaluateIntent;
                private CancelOrderPresenter cancelPresenter;

                @Override
                public void onCancel(String orderId, String clubId) {
                    if (cancelPresenter == null) {
                        // The fragment is passed as the CancelOrderView, so a successful cancel
                        // comes back to cancelOrderSuccess.
                        cancelPresenter = new CancelOrderPresenter(getActivity(), AllOrderFragment.this);
                    }
                    cancelPresenter.cancelOrder(orderId, clubId);
                }

                @Override
                public void onReserve(String orderId, String clubId, String checkinDate, String deadlineTime,
                                      ClubType clubType, String roomId, String roomName, OrderType orderType) {
                    if (drinksIntent == null) {
                        drinksIntent = new DrinksIntent();
                    }
                    RoomIntentBean roomIntentBean = new RoomIntentBean(roomId, roomName);
                    // clubType must not be null, because isKtv() is called on it to pass the third
                    // date-range argument.
                    drinksIntent.setDateRange(checkinDate, deadlineTime, clubType.isKtv());
                    drinksIntent.setOrderId(orderId);
                    // The drinks screen is always opened as OrderType.ADD_ORDER with three false
                    // flags, whatever orderType the row reported.
                    drinksIntent.setOrderParams(clubId, clubType, roomIntentBean, OrderType.ADD_ORDER, false, false, false)
                            .launch(getContext());
                }

                @Override
                public void onPay(String orderId, OrderType orderType, String clubId,
                                  String clubType, String prePrice, String payPrice) {
                    if (payIntent == null) {
                        payIntent = new PayIntent();
                    }
                    payIntent.setPayInfo(orderType, orderId, prePrice, payPrice);
                    // The club type comes from the row as a string and is parsed into ClubType
                    // before launching the pay screen.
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

    /**
     * Returns true so the long press is consumed and no item click follows it.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener =
            new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is used directly as an index into the adapter's item list.
                    OrderBean orderBean = ordersAdapter.getItems().get(position);
                    showDeleteDialog(orderBean);
                    return true;
                }
            };

    /**
     * One dialog builder is reused. Each call resets the title, the message and both button
     * handlers, so the delete button always acts on the bean that was long-pressed last.
     */
    private void showDeleteDialog(final OrderBean bean) {
        if (dialog == null) {
            dialog = new NiftyDialogBuilder(getActivity());
        }
        dialog.withTitle("操作").withMessage("确定要删除'" + bean.getOnline_orderno() + "'订单吗?")
                .withButton1Text("删除").setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GIVE_ORDER orders are deleted with "2" as the second argument, and every other
                // type with "1".
                if (bean.getOrdertype().equals(OrderType.GIVE_ORDER)) {
                    deletePresenter.deleteOrder(bean.getOrderid(), "2");
                } else {
                    deletePresenter.deleteOrder(bean.getOrderid(), "1");
                }
                // The dialog closes as soon as the request is sent. The result arrives later in
                // deleteOrderSuccess.
                dialog.dismiss();
            }
        }).withButton2Text("取消").setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    private AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {

                // Built on the first tap and reused for every later tap.
                private OrderDetailsIntent orderDetailsIntent;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (orderDetailsIntent == null) {
                        orderDetailsIntent = new OrderDetailsIntent();
                    }
                    OrderBean orderBean = ordersAdapter.getItems().get(position);
                    // The row's nightclubtype string is parsed into ClubType for the details
                    // screen.
                    orderDetailsIntent.setOrderInfo(orderBean.getOrderid(), ClubType.parse(orderBean.getNightclubtype()));
                    orderDetailsIntent.launch(getContext());
                }
            };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull-down passes true to loadOrders and a pull-up passes false. Whether a
                    // pull-up is offered follows the hasMoreData flag set in getOrdersSuccess.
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

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when onLayoutReady has not yet created the list.
        if (refreshListView != null) {
            refreshListView.autoRefresh();
        }
    }

    @Override
    public String getOrdersType() {
        // Concatenating with a string turns the ALL value into the text form the presenter asks
        // for.
        return "" + OrderListType.ALL.getValue();
    }

    @Override
    public void getOrdersSuccess(List<OrderBean> list, boolean hasMoreData) {
        refreshListView.setHasMoreData(hasMoreData);
        ordersAdapter.setItems(list);
        // Shows the empty-order view when EmptyUtils.isEmptyList reports the list empty, and hides
        // it otherwise.
        noOrderTips.setVisibility(EmptyUtils.isEmptyList(list) ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新完成
     */
    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    /**
     * 删除订单成功
     */
    @Override
    public void deleteOrderSuccess() {
        // Clears the rows first, so the deleted order does not stay on screen while the reload
        // runs. The cast makes null match the List parameter of setItems.
        ordersAdapter.setItems((List<OrderBean>) null);
        refreshListView.autoRefresh();
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrderSuccess(String cancelTips) {
        // Same clear-then-reload as after a delete, so the cancelled order's old state is not
        // shown while the list reloads.
        ordersAdapter.setItems((List<OrderBean>) null);
        refreshListView.autoRefresh();
    }
}
