/*
 * Lists items in a pull-to-refresh ListView and pages through them with DatedListHelper. initData
 * creates the helper and adapter and requests the first page in refresh mode; pull-down requests a
 * refresh, pull-up the next page, and the results come back through taskSuccessEntity or
 * taskError. The helper's isRefresh flag decides whether a response replaces the items and toggles
 * the empty view, or is appended, with an empty page ending further paging. setListeners attaches
 * the adapter built in initData, so it relies on initData running first.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.DatedListHelper;
import com.ralvedex.goplay.adapter.QsbDatedAdapter;
import com.ralvedex.goplay.bean.QsbBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.QsbOutSideListResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 即将过期
 */
public class QsbDatedActivity extends BaseActivity {


    private PullToRefreshListView pullRefreshListView;
    private LinearLayout emptyView;
    DatedListHelper dataHelper;
    private QsbDatedAdapter adapter;
    private ListView listView;

    @Override
    protected void initContentView() {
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
        dataHelper = new DatedListHelper(activity, this);

        adapter = new QsbDatedAdapter(activity);

        // This indicator is hidden by taskSuccessEntity or taskError, whichever answers.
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
        tv_title.setText("即将过期");
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity response) {
        super.taskSuccessEntity(url, response);
        // The gesture and the indicator both end before the response is checked, whatever the URL.
        pullRefreshListView.onRefreshComplete();
        dismissLoading();
        List<QsbBean> list;
        // Only the outdate endpoint is handled; a response for another URL stops the refresh but
        // changes no items.
        switch (url) {
            case "http://mapi.app.example/api3/Home/Coin/outdate":
                list = ((QsbOutSideListResponseEntity) response).getQushuabilist();
                // A refresh turns paging back on, shows the empty view only for a null or empty
                // list, and replaces all items, e.g. a 3-item first page with 20 items shown
                // leaves 3.
                if (dataHelper.isRefresh()) {
                    pullRefreshListView.setHasMoreData(true);
                    if (list == null || list.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.setItems(((QsbOutSideListResponseEntity) response).getQushuabilist());
                } else {
                    // On a next-page load, a null or empty list stops further pull-up loading;
                    // otherwise the new items are added to the list from getItems and set back,
                    // e.g. 10 shown plus 10 returned gives 20.
                    if (list == null || list.isEmpty()) {
                        pullRefreshListView.setHasMoreData(false);
                    } else {
                        List<QsbBean> data = adapter.getItems();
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
        pullRefreshListView.onRefreshComplete();
        dismissLoading();
    }

    /**
     * Handed to the pull-to-refresh view in setListeners; both gestures go through dataHelper,
     * whose isRefresh flag then steers taskSuccessEntity.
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
        // Repeats the last kind of request, refresh or next page, as the helper recorded it.
        dataHelper.requestData(dataHelper.isRefresh());
    }


    @Override
    protected void titleClick() {

    }
}
