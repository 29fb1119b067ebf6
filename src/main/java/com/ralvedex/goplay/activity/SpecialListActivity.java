/*
 * Shows a pull-to-refresh list of special-offer items and loads them page by page through
 * SpecialListHelper. Every reply is cast to SpecialResponseEntity. The helper's isRefresh flag
 * decides whether the reply replaces the list or is appended as the next page. An empty refresh
 * shows the empty layout, and an empty later page turns off further loading.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.SpecialListHelper;
import com.ralvedex.goplay.adapter.SpecialAdapter;
import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.SpecialResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class SpecialListActivity extends BaseActivity {
    private PullToRefreshListView refreshLayout;
    private LinearLayout emptyLayout;

    private ListView listView;
    SpecialAdapter specialAdapter;
    SpecialListHelper specialHelper;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_list_only);
    }

    @Override
    protected void findViews() {
        refreshLayout = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_orderlist);
        refreshLayout.setId(View.NO_ID);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initData() {
        specialHelper = new SpecialListHelper(activity, this);
        specialAdapter = new SpecialAdapter(activity);
        refreshLayout.getRefreshableView().setDividerHeight(0);
        // listView is assigned here and used in setListeners, so initData must run before
        // setListeners.
        listView = refreshLayout.getRefreshableView();
    }

    @Override
    protected void initViews() {
        tv_title.setText("特价抢购");
        showLoading("http://mapi.example/api5/Home/Nightclub/special", SpecialListHelper.SWhere.SPECIAL, "正在获取特价列表...");
        // Uses the same arguments as retry, so a retry reloads the list from the start.
        specialHelper.loadSpecials(true, SpecialListHelper.SWhere.SPECIAL);
    }

    @Override
    protected void retry(String taskUrl, Object param) {
        specialHelper.loadSpecials(true, SpecialListHelper.SWhere.SPECIAL);
    }

    @Override
    protected void setListeners() {
        listView.setAdapter(specialAdapter);
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the list back to the first item.
        listView.setSelection(0);
    }

    private AdapterView.OnItemClickListener itemClickListener = new SpecialItemClickListener(this);

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new SpecialRefreshListener(this);

    @Override
    public void taskSuccessEntity(String taskurl, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(taskurl, responseEntity);
        dismissLoading();
        refreshLayout.onRefreshComplete();
        SpecialResponseEntity specialEntity = (SpecialResponseEntity) responseEntity;
        if (specialHelper.isRefresh()) {
            // A refresh turns load-more back on, even if an earlier empty page had turned it off.
            refreshLayout.setHasMoreData(true);
            if (specialEntity.getSpeciallist() == null || specialEntity.getSpeciallist().isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            // Replaces all items with this page; a null list is passed straight to the adapter.
            specialAdapter.setItems(specialEntity.getSpeciallist());
        } else {
            if (specialEntity.getSpeciallist() == null || specialEntity.getSpeciallist().isEmpty()) {
                refreshLayout.setHasMoreData(false);
            } else {
                List<Specialist> list = specialAdapter.getItems();
                // Appends to the adapter's current list. For example, 10 shown items plus a page
                // of 10 give 20.
                list.addAll(specialEntity.getSpeciallist());
                specialAdapter.setItems(list);
            }
        }
    }

    @Override
    public void taskError(String errorUrl, String message) {
        super.taskError(errorUrl, message);
        // Stops the pull indicator so a failed refresh does not leave it spinning.
        refreshLayout.onRefreshComplete();
        showError("获取特价列表失败," + "点我重试");
    }


}
