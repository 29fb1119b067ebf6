/*
 * Shows the user's saved nightclubs in a pull-to-refresh list. initViews shows the loading view,
 * and onResume asks FavoritesHelper for favorites each time the screen comes to the front. This
 * reloads the list after the user returns from another screen. Results land in taskSuccessEntity,
 * where favoritesHelper.isFirstPage() decides between replacing the rows and appending a page. An
 * empty first page shows the empty layout. Refresh and row clicks go to separate listener classes
 * built with this activity as their owner.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.FavoritesHelper;
import com.ralvedex.goplay.adapter.FavoriteAdapter;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.MyFavoriteListResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 我的收藏界面
 */

public class FavoritesActivity extends BaseActivity {

    private PullToRefreshListView refreshList;
    private ListView listView;
    private LinearLayout emptyLayout;

    FavoritesHelper favoritesHelper;
    FavoriteAdapter adapter;

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new FavoritesRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener =
            new FavoritesItemClickListener(this);

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_list_only);
    }

    @Override
    protected void findViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_orderlist);
        refreshList.setId(View.NO_ID);
        listView = refreshList.getRefreshableView();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initData() {
        favoritesHelper = new FavoritesHelper(activity, this);
        adapter = new FavoriteAdapter(activity);
    }

    @Override
    protected void setListeners() {
        listView.setAdapter(adapter);
        refreshList.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("我的收藏");
        // 网络请求
        showLoading("http://api.nightlife.example/api5/Home/Comment/mycollection", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after creation, so this request serves the first load as well
        // as every return.
        favoritesHelper.requestFavorites(true);
    }

    @Override
    public void taskSuccessEntity(String path, BaseResponseEntity data) {
        super.taskSuccessEntity(path, data);

        // The refresh and loading indicators stop before the path is checked, so they end for any
        // reply.
        refreshList.onRefreshComplete();
        dismissLoading();
        // 数据未判断

        switch (path) {
            // 我的收藏回调
            case "http://api.nightlife.example/api5/Home/Comment/mycollection":
                List<NightclubInfo> list = ((MyFavoriteListResponseEntity) data).getCollectiontlist();

                // A first page or refresh turns loading more back on, shows the empty layout only
                // when no rows came back, and hands the list to the adapter as received.
                if (favoritesHelper.isFirstPage()) { // 首页或刷新
                    refreshList.setHasMoreData(true);
                    if (list == null || list.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    adapter.setItems(list);
                }else {
                    // On a later page, an empty result marks that there is no more data. Otherwise
                    // the rows are added to the adapter's current list, which is then set back.
                    if (list == null || list.isEmpty()) {
                        refreshList.setHasMoreData(false); // 没有更多数据
                    } else {
                        List<NightclubInfo> old = adapter.getItems();
                        old.addAll(list);
                        adapter.setItems(old);
                    }
                }
                break;
        }
    }

    @Override
    public void taskError(String path, String errorMsg) {
        super.taskError(path, errorMsg);
        // The refresh state ends before the error view is shown.
        refreshList.onRefreshComplete();
        showError("");
    }


    @Override
    protected void retry(String method, Object data) {
        // Retry ignores its arguments and requests the favorites again with the same flag as
        // onResume.
        favoritesHelper.requestFavorites(true);
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the list back to the first row.
        listView.setSelection(0);
    }

}
