/*
 * Lists orders through DiscountAdapter in a pull-to-refresh list, with an empty-order view stacked
 * over it in a FrameLayout built in code. OrderListPresenter loads pages with
 * loadOrdersWithoutType and reports back through getOrdersSuccess and onRefreshComplete. A row's
 * pay action opens the pay screen. A row's status change goes to DiscountOrderPresenter; when it
 * succeeds, the list is emptied and reloaded. A refresh also starts in onPostActivityCreated and
 * in every onResume.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.DiscountAdapter;
import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.presenter3.DiscountOrderPresenter;
import com.ralvedex.goplay.mvp.view.DiscountOrderView;
import com.ralvedex.goplay.mvp.view.OrderListView;
import com.ralvedex.goplay.presenter3.OrderListPresenter;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.util.List;

@SuppressWarnings("unchecked")
public class DiscountOrderFragment extends BaseLoadingFragment implements DiscountOrderView, OrderListView {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private DiscountAdapter discountAdapter;
    private OrderListPresenter ordersPresenter;
    private View noOrderTips;
    private FrameLayout container;

    @Override
    public void onRetry(String errorInfo) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when onLayoutReady has not yet created the list.
        if (refreshListView != null) {
            refreshListView.autoRefresh();
        }
    }

    @Override
    protected void onLayoutReady() {
        container = new FrameLayout(getContext());
        refreshListView = new PullToRefreshListView(getContext());
        container.addView(refreshListView);
        // Added after the list, so the FrameLayout draws the empty-order view on top of it.
        container.addView(View.inflate(getContext(), R.layout.view_no_order, null));
        setContentView(container);

        // setContentView must have given container FrameLayout.LayoutParams for this cast to work.
        // The size is then forced to fill the parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        listView = refreshListView.getRefreshableView();
        // Searched from the container, so it finds the tips layout inside the inflated
        // view_no_order.
        noOrderTips = contentView.findViewById(R.id.ll_no_order_tips);
    }

    @Override
    public void onPostActivityCreated() {
        // Created before the refresh listener and autoRefresh below, because the listener forwards
        // every pull to it.
        ordersPresenter = new OrderListPresenter(getActivity(), this);
        discountAdapter = new DiscountAdapter(getContext());
        listView.setAdapter(discountAdapter);
        listView.setDividerHeight(0);

        refreshListView.setDividerDrawable(null);
        refreshListView.setOnRefreshListener(refreshListener);

        discountAdapter.setPayListener(adapterCallback);

        refreshListView.autoRefresh();
    }

    private DiscountAdapter.PayListener adapterCallback =
            new DiscountAdapter.PayListener() {
                // Built on first use and reused for every later row action.
                private PayIntent payIntent;
                private DiscountOrderPresenter discountOrderPresenter;

                @Override
                public void onPay(String orderId, OrderType orderType, String payPrice) {
                    if (payIntent == null) {
                        payIntent = new PayIntent();
                    }
                    // Only the order id and the pay price go to the pay screen. orderType is
                    // not passed on.
                    payIntent.setDiscountPrices(orderId, payPrice);
                    payIntent.launch(getContext());
                }

                @Override
                public void onStatusChange(String orderId, String status) {
                    if (discountOrderPresenter == null) {
                        // The fragment is passed as the DiscountOrderView, so a successful update
                        // comes back to discountOrderUpdateStatusSuccess.
                        discountOrderPresenter = new DiscountOrderPresenter(getActivity(), DiscountOrderFragment.this);
                    }
                    discountOrderPresenter.updateDiscountOrderStatus(orderId, status);
                }
            };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull-down passes true to loadOrdersWithoutType and a pull-up passes false.
                    ordersPresenter.loadOrdersWithoutType(true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    ordersPresenter.loadOrdersWithoutType(false);
                }

                @Override
                public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
                }
            };

    /**
     * 订单类型
     */
    @Override
    public String getOrdersType() {
        // No list type is given; loads go through loadOrdersWithoutType instead.
        return null;
    }

    /**
     * 报告获得订单成功
     */
    @Override
    public void getOrdersSuccess(List<OrderBean> list, boolean hasMoreData) {
        refreshListView.setHasMoreData(hasMoreData);
        discountAdapter.setItems(list);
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
     * 折扣订单的状态改变
     */
    @Override
    public void discountOrderUpdateStatusSuccess() {
        // Clears the rows before reloading, so no row shows its old status while the reload runs.
        // The cast makes null match the List parameter of setItems.
        discountAdapter.setItems((List<OrderBean>) null);
        refreshListView.autoRefresh();
    }
}
