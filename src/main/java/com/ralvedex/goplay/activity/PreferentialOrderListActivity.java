/*
 * Shows a pull-to-refresh list of preferential orders and serves as the view that both order
 * presenters call back into. initData starts the first load with presenter.refreshOrders(), and
 * pull gestures or retry go through loadOrders with the pullDown flag. Results come back through
 * setPerentialOrderList, which stops the refresh indicator and hands the list to the adapter. The
 * order id and status kept here are read back through getters, and a successful state change
 * reloads the whole list.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.view.ListStateView;
import com.ralvedex.goplay.activity.view.PreferentialOrderView;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.adapter.PreferentialListAdapter;
import com.ralvedex.goplay.bean.response.PreferentialOrderBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.presenter.ModifyPreferentialOrderStatePresenter;
import com.ralvedex.goplay.presenter.PreferentialOrderPresenter;

import java.util.List;

public class PreferentialOrderListActivity extends BaseActionBarActivity implements PreferentialOrderView, ListStateView, PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private PreferentialListAdapter adapter;
    /**
     * True after a pull-down and false after a pull-up, and passed unchanged to
     * presenter.loadOrders; only the two refresh callbacks change it.
     */
    private boolean pullDown;

    private PreferentialOrderPresenter presenter;
    private LinearLayout emptyTipsLayout;
    private ModifyPreferentialOrderStatePresenter modifyPreferentialOrderStatePresenter;

    private String orderId;
    private String preferstatus;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_preferential_order);
    }

    @Override
    protected void initData() {
        setTitle("优惠买单");

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Clears the id the layout gave the widget; a view with no id takes no part in the
        // framework's saved-instance-state handling.
        refreshListView.setId(View.NO_ID);

        listView = refreshListView.getRefreshableView();
        adapter = new PreferentialListAdapter(context);

        presenter = new PreferentialOrderPresenter(this);

        presenter.refreshOrders();

        emptyTipsLayout = (LinearLayout) findViewById(R.id.ll_no_order_tips);
    }

    @Override
    protected void initListener() {
        refreshListView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        adapter.setOperateListener(adapterListener);
    }

    /**
     * Set while the activity is constructed, so it already exists when initListener hands it to
     * the adapter; it wraps this activity so row operations can reach it.
     */
    private PreferentialListAdapter.OnOrderOperateListener adapterListener =  new PreferentialAdapterListener(this);


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullDown = true;
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullDown = false;
        loadOrders();
    }

    @Override
    public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

    }

    // -----------------------拉动刷新----------------------------
    private void loadOrders() {
        presenter.loadOrders(pullDown);
    }

    // ----------------------展示订单--------------------------------
    @Override
    public void setPerentialOrderList(List<PreferentialOrderBean> list, boolean hasMoreData) {
        // The refresh indicator is stopped before the new items and the more-data flag are
        // applied.
        refreshListView.onRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        adapter.setItems(list);
    }

    /**
     * Created on the first call and reused afterwards; this getter is the only place that creates
     * it.
     */
    public ModifyPreferentialOrderStatePresenter getModifyPreferentialOrderStatePresenter() {
        if (modifyPreferentialOrderStatePresenter == null) {
            modifyPreferentialOrderStatePresenter = new ModifyPreferentialOrderStatePresenter(this);
        }
        return modifyPreferentialOrderStatePresenter;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setPreferstatus(String preferstatus) {
        this.preferstatus = preferstatus;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getPreferstatus() {
        return preferstatus;
    }

    @Override
    public void modifyPreferentialOrderStateSuccess() {
        // After a state change the list is reloaded from the start rather than one row being
        // patched.
        presenter.refreshOrders();
    }

    @Override
    public void showEmpty() {
        emptyTipsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disMissEmpty() {
        emptyTipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void resetListView() {
        // Only stops the refresh indicator and leaves the current items in place.
        refreshListView.onRefreshComplete();
    }

    @Override
    public void retry() {
        loadOrders();
    }
}
