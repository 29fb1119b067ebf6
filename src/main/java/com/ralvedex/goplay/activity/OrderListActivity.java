/*
 * Lists the user's orders, either their own orders or gift orders, chosen with a radio group, and
 * supports pull-down refresh and pull-up paging. currentType holds the selected tab: null for own
 * orders and "5" for gift orders. Every refresh, resume and refund reply uses it to pick
 * OrderListHelper or BestowListHelper. Replies arrive in taskSuccessEntity keyed by URL. A first
 * page replaces the adapter's items and later pages append to them, while an empty later page
 * turns off further paging. Tapping a row passes its OrderListBean to OrderDetailsActivity.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.BestowListHelper;
import com.ralvedex.goplay.activity.helper.OrderListHelper;
import com.ralvedex.goplay.adapter.OrderListsAdapter;
import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.GivingOrderResponseEntity;
import com.ralvedex.goplay.bean.response.MyOrderListResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */

public class OrderListActivity extends BaseActivity {

    PullToRefreshListView refreshListView;
    private RadioGroup filterGroup;
    private ListView listView;
    OrderListsAdapter ordersAdapter;
    private LinearLayout noOrderTips;

    private final String tabCodeOne = "1";
    private final String tabCodeTwo = "2";
    private final String tabCodeThree = "3";
    private final String tabCodeFour = "4";
    private final String tabCodeFive = "5";//赠送的订单
    /**
     * Only checkedListener sets this: null selects own orders and "5" selects gift orders.
     */
    String currentType;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void findViews() {
        filterGroup = (RadioGroup) findViewById(R.id.rg_item);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_order);
        refreshListView.setId(View.NO_ID);
        // The inner ListView holds the adapter and click listener, and its header count offsets
        // click positions.
        listView = refreshListView.getRefreshableView();
        noOrderTips = (LinearLayout) findViewById(R.id.ll_no_order_tips);
    }

    OrderListHelper orderHelper;
    BestowListHelper bestowHelper;

    @Override
    protected void initData() {
        bestowHelper = new BestowListHelper(activity, this);
        orderHelper = new OrderListHelper(activity, this);
        ordersAdapter = new OrderListsAdapter(activity);
        // The adapter gets this activity as its request callback; a successful refund reply
        // reaching taskSuccessEntity reloads the current tab.
        ordersAdapter.setRequestCallback(this);
    }

    @Override
    protected void setListeners() {
        filterGroup.setOnCheckedChangeListener(checkedListener);
        refreshListView.setOnRefreshListener(refreshListener);
        listView.setAdapter(ordersAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initViews() {
        // RadioGroup.check fires checkedListener only if rb_all was not already checked, and the
        // listener then loads the first page of own orders.
        filterGroup.check(R.id.rb_all);
    }

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than these two leaves currentType and the list unchanged.
            if (checkedId == R.id.rb_gift) {//赠单列表
                currentType = tabCodeFive;
                bestowHelper.requestList(currentType, true);
            } else if (checkedId == R.id.rb_all) {//我的订单列表
                currentType = null;
                orderHelper.requestList(currentType, true);
            }

        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Only "5" goes to the gift helper; null or any other value goes to own orders.
            // Pull-down passes true.
            if ("5".equals(currentType)) {
                bestowHelper.requestList(currentType, true);
            } else {
                orderHelper.requestList(currentType, true);
            }

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Pull-up uses the same routing but passes false, and the helper's isFirstPage later
            // tells taskSuccessEntity whether to replace or append.
            if ("5".equals(currentType)) {
                bestowHelper.requestList(currentType, false);
            } else {
                orderHelper.requestList(currentType, false);
            }
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions include header views. With one header, a tap at position 3 reads adapter
            // item 2.
            if ("5".equals(currentType)) {//进入赠单的详情页面
                Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                // List positions count the list's header views ahead of adapter indexes.
                OrderListBean itemBean = ordersAdapter.getItems().get(position - listView.getHeaderViewsCount());
                intent.putExtra("OrderListBean", itemBean);
                startActivity(intent);
            } else {//进入自己的订单的详情页面
                // An own order opens its details only if its orderid is non-empty; gift rows open
                // without that check.
                if (!TextUtils.isEmpty(ordersAdapter.getItems().get(position - listView.getHeaderViewsCount()).getOrderid())) {
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                    OrderListBean itemBean = ordersAdapter.getItems().get(position - listView.getHeaderViewsCount());
                    intent.putExtra("OrderListBean", itemBean);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(url, responseEntity);
        // The refresh indicator and loading view close for every reply, including ones the server
        // marks unsuccessful.
        refreshListView.onRefreshComplete();
        dismissLoading();
        if (responseEntity.isSuccess()) {
            switch (url) {
                //我的订单列表
                case "http://mapi.shop.example/api5/Home/Goods/myorder":
                    MyOrderListResponseEntity orderResponse = (MyOrderListResponseEntity) responseEntity;
                    List<OrderListBean> list = orderResponse.getOrderlist();
                    // On the first page, an empty result empties the list and shows the tip. On later pages, an
                    // empty result stops further pull-up loading.
                    if (orderHelper.isFirstPage()) {
                        // A first page turns paging back on, in case an earlier empty page had
                        // turned it off.
                        refreshListView.setHasMoreData(true);
                        if (list == null || list.isEmpty()) {
                            ordersAdapter.setItems(new ArrayList<OrderListBean>());
                            noOrderTips.setVisibility(View.VISIBLE);
                        } else {
                            noOrderTips.setVisibility(View.GONE);
                            ordersAdapter.setItems(list);
                        }
                    } else {
                        if (EmptyUtils.isEmptyList(list)) {
                            refreshListView.setHasMoreData(false);
                        } else {
                            // The new page is added to the list returned by getItems, and that
                            // list is set back on the adapter.
                            List<OrderListBean> merged = ordersAdapter.getItems();
                            merged.addAll(list);
                            ordersAdapter.setItems(merged);
                        }
                    }
                    break;
                //退款
                case "http://mapi.shop.example/api5/Home/Goods/refund":
                    // After a refund, the first page of the current tab is reloaded so that the
                    // list shows the new state.
                    if ("5".equals(currentType)) {
                        bestowHelper.requestList(currentType, true);
                    } else {
                        orderHelper.requestList(currentType, true);
                    }
                    break;
                //赠单列表
                case "http://mapi.shop.example/api5/Home/Goods/mybestow":
                    GivingOrderResponseEntity bestowResponse = (GivingOrderResponseEntity) responseEntity;

                    List<OrderListBean> bestowList = bestowResponse.getBestowlist();
                    if (bestowHelper.isFirstPage()) {
                        refreshListView.setHasMoreData(true);
                        if (bestowList == null || bestowList.isEmpty()) {
                            ordersAdapter.setItems(new ArrayList<OrderListBean>());
                            noOrderTips.setVisibility(View.VISIBLE);
                        } else {
                            noOrderTips.setVisibility(View.VISIBLE);
                            ordersAdapter.setItems(bestowList);
                            noOrderTips.setVisibility(View.GONE);

                        }
                    } else {
                        // Same paging rule as for own orders: a non-empty page is appended, and an
                        // empty or null page ends paging.
                        if (bestowList != null && !bestowList.isEmpty()) {
                            List<OrderListBean> merged = ordersAdapter.getItems();
                            merged.addAll(bestowList);
                            ordersAdapter.setItems(merged);
                        } else {
                            refreshListView.setHasMoreData(false);
                        }
                    }
                    break;
            }

        } else {
            ToastUtils.showToast(responseEntity.getResdes());
        }
    }

    @Override
    public void taskError(String url, String msg) {
        super.taskError(url, msg);
        // The refresh indicator always closes; only the two list URLs show an error, so a failed
        // refund only ends the refresh.
        refreshListView.onRefreshComplete();
        switch (url) {
            case "http://mapi.shop.example/api5/Home/Goods/myorder":
                showError("");
                break;
            case "http://mapi.shop.example/api5/Home/Goods/mybestow":
                showError("");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page of the current tab, so coming back from the details
        // screen shows fresh data.
        if ("5".equals(currentType)) {
            bestowHelper.requestList(currentType, true);
        } else {
            orderHelper.requestList(currentType, true);
        }
    }

    @Override
    protected void retry(String url, Object tag) {
        // url picks the helper and tag is used as the order type, so tag must be a String or null
        // or the cast throws.
        switch (url) {
            case "http://mapi.shop.example/api5/Home/Goods/myorder":
                orderHelper.requestList((String) tag, true);
                break;
            case "http://mapi.shop.example/api5/Home/Goods/mybestow":
                bestowHelper.requestList((String) tag, true);
                break;
        }
    }

    @Override
    protected void titleClick() {
        // Tapping the title jumps back to the first row.
        listView.setSelection(0);
    }
}
