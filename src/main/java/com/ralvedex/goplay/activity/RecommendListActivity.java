/*
 * Shows a pull-to-refresh list of recommended clubs fetched through RecommendHelper. initData
 * creates the helper and adapter and sends the first refresh request. setListeners then binds that
 * adapter and the pull listeners, so it relies on initData having run first. Pull-down and retry
 * ask for the first page again and pull-up asks for more. taskSuccessEntity reads the helper's
 * refresh flag to decide whether a response replaces the adapter's items or is appended to them.
 * Tapping a row opens club details only when the club is open.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.RecommendHelper;
import com.ralvedex.goplay.adapter.RecommendAdapter;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.HotRecommendedResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class RecommendListActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private LinearLayout emptyView;

    private RecommendHelper recommendHelper;
    private RecommendAdapter recommendAdapter;


    /**
     * One ClubDetailsIntent is created on the first tap and reused for every later tap. Each time
     * it is refilled with the tapped club before launching.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        private Intent intent;
        private ClubDetailsIntent clubDetailsIntent;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is used directly as an index into the adapter's current items.
            NightclubInfo clubInfo = recommendAdapter.getItems().get(position);
            // A closed club does not open its details page; the user only sees a toast.
            if(clubInfo.isOpen()) {
                if(clubDetailsIntent == null) {
                    clubDetailsIntent = new ClubDetailsIntent();
                }
                clubDetailsIntent.setNightclubInfo(clubInfo);
                clubDetailsIntent.launch(RecommendListActivity.this);
            } else {
                ToastUtils.showToast("商家暂不营业");
            }
        }
    };

    /**
     * The boolean passed to requestRecommend selects the mode: true fetches the first page and
     * false fetches the next one.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            recommendHelper.requestRecommend(true,RecommendHelper.RWhere.RECOMMEND);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            recommendHelper.requestRecommend(false,RecommendHelper.RWhere.RECOMMEND);
        }

        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_list_only);
    }

    @Override
    protected void findViews() {
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_orderlist);
        pullToRefreshList.setId(View.NO_ID);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initData() {
        // The adapter and the click listener attach to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = pullToRefreshList.getRefreshableView();
        recommendHelper = new RecommendHelper(activity,this);
        recommendAdapter = new RecommendAdapter(activity);
        // The loading indicator stays up until a response arrives, and taskSuccessEntity dismisses
        // it.
        showLoading(null, null, "正在加载去耍推荐列表...");
        recommendHelper.requestRecommend(true,RecommendHelper.RWhere.RECOMMEND);
    }

    @Override
    protected void setListeners() {
        listView.setAdapter(recommendAdapter);
        listView.setOnItemClickListener(itemClickListener);
        pullToRefreshList.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("去耍推荐");
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the list back to the first row.
        listView.setSelection(0);
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity result) {
        super.taskSuccessEntity(url, result);
        // The pull indicator is stopped before the url is checked, so it stops for any reply.
        pullToRefreshList.onRefreshComplete();
        dismissLoading();
        switch (url) {
            case "http://service.example/api9/Home/Nightclub/recommend":
                HotRecommendedResponseEntity recommend = (HotRecommendedResponseEntity) result;
                // getRefresh reports the mode of the latest request. After a pull-up it is false,
                // so the page is appended instead of replacing the list.
                if (recommendHelper.getRefresh()) {
                    // A refresh re-enables pull-up loading in case an earlier empty page had
                    // turned it off.
                    pullToRefreshList.setHasMoreData(true);
                    recommendAdapter.setItems(recommend.getRecommendlist());
                    // A null or empty first page shows the empty view; any items hide it.
                    if(recommend.getRecommendlist() == null || recommend.getRecommendlist().isEmpty()){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty page during load-more marks the end of the data. It disables
                    // further pull-up and leaves the shown items untouched.
                    if(recommend.getRecommendlist() == null || recommend.getRecommendlist().isEmpty()){
                        pullToRefreshList.setHasMoreData(false);
                    }else{
                        // New clubs are added to the adapter's own list, which is then handed back
                        // for redisplay. For example, 10 shown plus 10 received gives 20 rows.
                        List<NightclubInfo> clubs = recommendAdapter.getItems();
                        clubs.addAll(recommend.getRecommendlist());
                        recommendAdapter.setItems(clubs);
                    }
                }
                break;
        }
    }

    @Override
    public void taskError(String url, String error) {
        super.taskError(url, error);
        // The error view invites a tap, and retry then reloads from the first page.
        showError("获取去耍推荐列表失败,点我重试");
        pullToRefreshList.onRefreshComplete();
    }

    @Override
    public void retry(String url, Object result) {
        // Any retry restarts at the first page, whatever url failed.
        recommendHelper.requestRecommend(true,RecommendHelper.RWhere.RECOMMEND);
    }
}
