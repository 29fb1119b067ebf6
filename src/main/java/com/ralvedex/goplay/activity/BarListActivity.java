/*
 * Lists nightclubs for one city and one bar type, with pull-to-refresh, paging and a filter bar
 * that has a sort menu. initData builds the request from the "CitySelectBean" and "ModuleBean"
 * extras and marks the matching filter entry. initViews then either sends the first request or,
 * when App reports no usable location, switches the filter to sort mode and picks a sort row
 * itself. Replies arrive in taskSuccessEntity, where helper.isFirstPage() decides between
 * replacing the adapter's rows and appending a page. Refresh, row clicks, filter changes and sort
 * clicks each go to a separate listener class built with this activity as its owner.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.BarListHelper;
import com.ralvedex.goplay.adapter.BarListAdapter;
import com.ralvedex.goplay.adapter.BarListFilterAdapter;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean.ModuleBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.GetNightclubListRequestEntity;
import com.ralvedex.goplay.bean.response.GetNightclubListResponseEntity;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.BarListFilterView;
import com.ralvedex.goplay.customer.BarListFilterView.CheckChangeCallBack;
import com.ralvedex.goplay.customer.BarListFilterView.CheckChangeCallBack.Mode;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒吧列表
 */

public class BarListActivity extends BaseActivity {

    /*comp*/ LinearLayout emptyLayout;
    /*comp*/ LinearLayout loadingLayout;
    /*comp*/ PullToRefreshListView refreshList;
    /*comp*/private ListView listView;
    /*comp*/ FrameLayout.LayoutParams listParams;
    /*comp*/BarListFilterView filterView;
    /*comp*/private AllHeightListView filterListView;

    /*get*/ CitySelectBean citySelect; // 城市信息
    /*get*/private ModuleBean module;
    /*get*/ GetNightclubListRequestEntity requestEntity;

    /*help*/ BarListHelper helper;
    /*help*/ BarListAdapter adapter;
    /*help*/ BarListFilterAdapter filterAdapter;

    /*other*/private Intent intent;
    /*other*/ boolean firstLoad = true;
    /*other*/ boolean firstFilterLoad = true;

    /**
     * Field initialisers run when the activity object is built, so these listeners already exist
     * when setListeners attaches them.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new BarListRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener =
            new BarListItemClickListener(this);

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bar_list);
    }

    @Override
    protected void findViews() {
        filterView = (BarListFilterView) findViewById(R.id.blsv_filter);
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshList.setId(View.NO_ID);
        refreshList.setPullLoadEnabled(true);
        listView = refreshList.getRefreshableView();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_view);
    }

    /**
     * Saves the city and module beans so they can be put back if the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("CitySelectBean", citySelect);
        outState.putSerializable("ModuleBean", module);
    }

    /**
     * Puts the two saved beans back into their fields.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        citySelect = (CitySelectBean) savedInstanceState.getSerializable("CitySelectBean");
        module = (ModuleBean) savedInstanceState.getSerializable("ModuleBean");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        requestEntity = new GetNightclubListRequestEntity();
        citySelect = (CitySelectBean) intent.getSerializableExtra("CitySelectBean");
        helper = new BarListHelper(activity, this);
        helper.setCitySelect(citySelect);

        // Both extras are required: module and citySelect are dereferenced right below, so a
        // missing extra throws a NullPointerException.
        module = (ModuleBean) intent.getSerializableExtra("ModuleBean");

        // The bar type is sent as its decimal string, so type 2 becomes "2".
        requestEntity.nightclubtype = module.getBarType()+"";
        requestEntity.cityid = citySelect.cityid;

        filterAdapter = new BarListFilterAdapter(activity);
        adapter = new BarListAdapter(activity);
        listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        filterListView = filterView.getListView();

        // Filter初始化选中类别
        switch (module.getBarType()){
            // Bar types map to filter entries out of order: 1 → entry 0, 2 → entry 2, 3 → entry 1,
            // 4 → entry 3. The chosen entry is checked and its name is shown as the ALL-mode text.
            // Any other type leaves every entry unchecked and the text unchanged.
            case 1:
                helper.getFilterAllList().get(0).isCheckedBarType = true;
                filterView.setModeText(Mode.ALL, helper.getFilterAllList().get(0).barTypeName);
                break;

            case 2:
                helper.getFilterAllList().get(2).isCheckedBarType = true;
                filterView.setModeText(Mode.ALL, helper.getFilterAllList().get(2).barTypeName);
                break;

            case 3:
                helper.getFilterAllList().get(1).isCheckedBarType = true;
                filterView.setModeText(Mode.ALL, helper.getFilterAllList().get(1).barTypeName);
                break;

            case 4:
                helper.getFilterAllList().get(3).isCheckedBarType = true;
                filterView.setModeText(Mode.ALL, helper.getFilterAllList().get(3).barTypeName);
                break;


        }

    }

    @Override
    protected void setListeners() {
        filterView.setAdapter(filterAdapter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Filter选中回调
        filterView.setCheckChangeCallBack(filterCallback);
        // 排序选中回调
        filterListView.setOnItemClickListener(sortItemClickListener);

        refreshList.setOnRefreshListener(refreshListener);

    }

    //Filter选中回调
    private CheckChangeCallBack filterCallback = new BarListFilterCallback(this);

    // 排序回调
    private AdapterView.OnItemClickListener sortItemClickListener =
            new SortItemClickListener(this);

    @Override
    public void taskSuccessEntity(String path, BaseResponseEntity data) {
        super.taskSuccessEntity(path, data);

        // The loading view and refresh state are stopped before the success check, so they end
        // whether the server reports success or failure.
        dismissLoading();
        refreshList.onRefreshComplete();

        if (data.isSuccess()) {
            // Replies for any other path fall through the switch and are ignored.
            switch (path){
                // 列表
                case "http://api.nightlife.example/api5/Home/Nightclub/nightclub":
                    List<NightclubInfo> list = ((GetNightclubListResponseEntity) data).getNightclublist();

                    // The first page replaces the list. An empty first page shows the empty layout
                    // and empties the list.
                    if (helper.isFirstPage()) {
                        // Each first page or refresh turns loading more back on, which undoes an
                        // earlier no-more-data state.
                        refreshList.setHasMoreData(true);
                        // A null or empty first page installs a new empty list and shows the empty
                        // layout, so rows from before a refresh are cleared.
                        if (list == null || list.isEmpty()) {
                            // 第一页/刷新  空数据
                            adapter.setItems(new ArrayList<NightclubInfo>());
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            adapter.setItems(list);
                        }
                    }else {
                        // On a later page, an empty result marks that there is no more data.
                        // Otherwise the new rows are added to the adapter's current list, which is
                        // then set back, so page 2 with 10 rows after 20 gives 30.
                        if (list == null || list.isEmpty()) {
                            // 没有更多数据
                            refreshList.setHasMoreData(false);
                        } else {
                            List<NightclubInfo> old = adapter.getItems();
                            old.addAll(list);
                            adapter.setItems(old);
                        }
                    }
                    break;
            }
        } else {
            // A failed request shows the server's description text.
            ToastUtils.showToast(data.getResdes());
        }
    }

    @Override
    public void taskError(String path, String errorMsg) {
        super.taskError(path, errorMsg);
        // The refresh state is ended before the error view appears, so the pull header does not
        // stay active behind it.
        refreshList.onRefreshComplete();
        showError(null);
    }


    @Override
    protected void initViews() {
        tv_title.setText(module.getModuleName());
        // The listener is called on every layout pass of the filter view's tree, not just once.
        filterView.getViewTreeObserver().addOnGlobalLayoutListener(new BarListGlobalLayoutListener(this));
        // 请求网络
        if (App.latLngIsEnable()) {
            showLoading("http://api.nightlife.example/api5/Home/Nightclub/nightclub", requestEntity);
            helper.requestNightclubList(requestEntity, true);
        } else {
            // 定位未开启
            filterCallback.onModeChanged(Mode.SORT);
            // This acts as if sort row 2 were tapped, after the filter was switched to SORT mode
            // just above. It passes a null parent, a null view and id 0, so that listener must not
            // rely on those arguments.
            sortItemClickListener.onItemClick(null, null, 2, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter popup and consumes the key; the activity only gets
        // default back handling when no popup is showing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (filterView.isPopupShowing()) {
                filterView.dismissPopup();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void retry(String method, Object data) {
        // Retry ignores its arguments and sends the stored request entity again, with the same
        // flag as the first load.
        helper.requestNightclubList(requestEntity, true);
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the list back to the first row.
        listView.setSelection(0);
    }

}
