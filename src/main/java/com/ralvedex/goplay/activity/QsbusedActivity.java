/*
 * Lists items in a pull-to-refresh ListView, pages through them with UsedListHelper, and reuses
 * the layout file of the dated list. initData builds the helper and adapter, shows the loading
 * indicator and requests the first page; gestures ask for a refresh or the next page, and
 * taskSuccessEntity and taskError both end the gesture and hide the indicator. The helper's
 * isRefresh flag decides whether a result replaces or extends the items, and setListeners relies
 * on the adapter made in initData.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.UsedListHelper;
import com.ralvedex.goplay.adapter.QsbusedAdapter;
import com.ralvedex.goplay.bean.QsbUsedBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.QsbUsedListResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 已使用
 */
public class QsbusedActivity extends BaseActivity {


    private PullToRefreshListView pullRefreshListView;
    private LinearLayout emptyView;
    UsedListHelper dataHelper;
    private QsbusedAdapter adapter;
    private ListView listView;

    @Override
    protected void initContentView() {
        // Same layout as the dated list, so the view ids found in findViews come from that file.
        setContentView(R.layout.activity_qsb_dated);
    }

    @Override
    protected void findViews() {
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = pullRefreshListView.getRefreshableView();

        emptyView = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initData() {
        dataHelper = new UsedListHelper(activity, this);

        adapter = new QsbusedAdapter(activity);

        showLoading(null, null);
        dataHelper.requestData(true);

    }

    @Override
    protected void setListeners() {
        listView.setAdapter(adapter);
        pullRefreshListView.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("已使用");
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity response) {
        super.taskSuccessEntity(url, response);
        pullRefreshListView.onRefreshComplete();
        dismissLoading();
        List<QsbUsedBean> list;
        switch (url) {
            // Only the alredayuse endpoint updates the list; other URLs fall through with the
            // gesture already ended.
            case "http://mapi.app.example/api3/Home/Coin/alredayuse":
                list = ((QsbUsedListResponseEntity) response).getAlreadyusedata();
                // Refresh mode turns paging back on, shows the empty view for a null or empty
                // list, and replaces all items with this page.
                if (dataHelper.isRefresh()) {
                    pullRefreshListView.setHasMoreData(true);
                    if (list == null || list.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.setItems(list);
                } else {
                    // Next-page mode: a null or empty list ends paging; otherwise the items are
                    // added to the list from getItems and set back, e.g. 15 shown and 5 returned
                    // leaves 20.
                    if (list == null || list.isEmpty()) {
                        pullRefreshListView.setHasMoreData(false);
                    } else {
                        List<QsbUsedBean> data = adapter.getItems();
                        data.addAll(list);
                        adapter.setItems(data);
                    }
                }
                break;
        }
    }

    @Override
    public void taskError(String url, String errorMsg) {
        super.taskError(url, errorMsg);
        // On failure, hides the indicator and ends the gesture so the list can be pulled again.
        dismissLoading();
        pullRefreshListView.onRefreshComplete();
    }

    /**
     * Installed in setListeners; pull-down asks the helper for a refresh and pull-up for the next
     * page, and onNoMoreData does nothing.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshListView.OnRefreshListener<ListView>() {
        /**
         * 下拉刷新
         */
        @Override
        public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
            dataHelper.requestData(true);
        }

        /**
         * 上拉加载
         */
        @Override
        public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            dataHelper.requestData(false);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {
        }
    };

    @Override
    protected void retry(String url, Object data) {
        // Retries in the refresh-or-append mode the helper last used.
        dataHelper.requestData(dataHelper.isRefresh());
    }


    @Override
    protected void titleClick() {

    }
}
