/*
 * Nightclub search screen with two states: a panel of recommended and history keywords, and a
 * result list. At start SearchLinkagePresenter loads the keyword lists, which arrive through
 * recommendList and historyList. Typing, or tapping the search button, hides the panel and runs
 * SearchPresenter2.search, and results come back through searchSuccess into BarListAdapter.
 * Tapping a result saves its name with SearchPresenter and opens the club details screen. Tapping
 * a panel keyword fills the box and calls NearbySearchPresenter.queryNearby with that keyword's
 * id. Clearing the text brings the panel back and reloads it. TalkingData and Umeng page events
 * bracket the visible lifetime.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.BarListAdapter;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.SearchLinkageHistroyBean;
import com.ralvedex.goplay.bean2.response.SearchLinkageRecommendBean;
import com.ralvedex.goplay.customer.SearchLinkageInfoView;
import com.ralvedex.goplay.customer.SearchTextView;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.presenter3.NearbySearchPresenter;
import com.ralvedex.goplay.presenter3.SearchLinkagePresenter;
import com.ralvedex.goplay.presenter3.SearchPresenter;
import com.ralvedex.goplay.presenter3.SearchPresenter2;
import com.ralvedex.goplay.mvp.view.SearchLinkageView;
import com.ralvedex.goplay.mvp.view.SearchView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 关联查询页面
 */

public class SearchActivity extends BaseLoadingActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SearchLinkageView, SearchView {

    private SearchTextView searchText;
    private TextView searchButton;
    /**
     * Loads the recommended and history keyword lists, both at start and again when the search
     * text is cleared.
     */
    private SearchLinkagePresenter linkagePresenter;
    /**
     * Receives the recommend or history id when a panel keyword is tapped.
     */
    private NearbySearchPresenter recordPresenter;
    /**
     * Runs the text search; retry is also routed here.
     */
    private SearchPresenter2 keywordPresenter;
    private SearchLinkageInfoView linkageView;
    /**
     * Kept from the latest callback so a tapped keyword's position can be mapped back to its bean.
     * The position must match the index of the key array given to linkageView.
     */
    private List<SearchLinkageRecommendBean> recommendList;
    /**
     * Same role as recommendList, for history keywords.
     */
    private List<SearchLinkageHistroyBean> historyList;
    private FrameLayout resultLayout;
    private View emptyView;
    private ListView listView;
    private BarListAdapter barAdapter;
    /**
     * Used here only to save the tapped club's name as a keyword.
     */
    private SearchPresenter nightclubPresenter;
    private ClubDetailsIntent detailsIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ColorUtils.getColor(SearchActivity.this, R.color.transparent100));
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_search_linkageinfo);
    }

    @Override
    protected void initLoadingViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        searchText = (SearchTextView) findViewById(R.id.stv_search);
        searchButton = (TextView) findViewById(R.id.tv_search);
        linkageView = (SearchLinkageInfoView) findViewById(R.id.sliv);
        listView = (ListView) findViewById(R.id.list_view);
        resultLayout = (FrameLayout) findViewById(R.id.fl_search_result);
        emptyView = findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initLoadingData() {
        searchText.setSearchCallBack(searchCallback);
        searchButton.setOnClickListener(this);
        barAdapter = new BarListAdapter(this);
        listView.setAdapter(barAdapter);
        listView.setOnItemClickListener(this);
        linkagePresenter = new SearchLinkagePresenter(this, this);
        linkageView.setOnClickListener(linkageListener);
        recordPresenter = new NearbySearchPresenter(this, this);
        nightclubPresenter = new SearchPresenter(this, this);
        keywordPresenter = new SearchPresenter2(this, this);
        linkagePresenter.loadLinkage();
    }

    @Override
    public void retry(String retryEvent) {
        keywordPresenter.onRetry();
    }

    /**
     * Called by SearchTextView and also directly by the search button, so both paths switch to the
     * result state the same way.
     */
    private SearchTextView.SearchCallBack searchCallback = new SearchTextView.SearchCallBack() {
        @Override
        public void onSearchTextChanged(String text) {
            // Hides any earlier "no results" view before the new search; searchSuccess decides
            // again when results arrive.
            emptyView.setVisibility(View.GONE);
            keywordPresenter.search(text);
            linkageView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSearchCleared() {
            linkageView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            // Reloads the keyword lists through linkagePresenter.onRetry each time the box is
            // cleared.
            linkagePresenter.onRetry();
        }
    };

    @Override
    public void recommendList(List<SearchLinkageRecommendBean> recommendList) {
        this.recommendList = recommendList;
        // Stays null when the list is null or empty, so linkageView receives null rather than an
        // empty array.
        String[] recommendKey = null;
        if (!EmptyUtils.isEmptyList(recommendList)) {
            // The null check above already holds, so this is always the list size. Example: three
            // beans give a three-slot array with each keyword at its bean's index, which keeps
            // positions aligned with recommendList.
            int length = EmptyUtils.isEmptyList(recommendList) ? 0 : recommendList.size();
            recommendKey = new String[length];
            for (int i = 0; i < (recommendList == null ? 0 : recommendList.size()); i++) {
                recommendKey[i] = recommendList.get(i).getKeyword();
            }
        }
        linkageView.setRecommendKeys(recommendKey);
    }

    @Override
    public void historyList(List<SearchLinkageHistroyBean> histroyList) {
        this.historyList = histroyList;
        // Same as recommendList: null when the list is empty, and otherwise one keyword per bean
        // at the same index.
        String[] histroyKey = null;
        if (!EmptyUtils.isEmptyList(histroyList)) {
            int length = EmptyUtils.isEmptyList(histroyList) ? 0 : histroyList.size();
            histroyKey = new String[length];
            for (int i = 0; i < histroyList.size(); i++) {
                histroyKey[i] = histroyList.get(i).getKeyword();
            }
        }
        linkageView.setHistroyKeys(histroyKey);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_search:
                // An empty box shows a toast and skips the search; otherwise it goes down the same
                // path as typing.
                if (EmptyUtils.isEmptyString(searchText.getText())) {
                    ToastUtils.showLongToast("请输入夜店名称");
                } else {
                    searchCallback.onSearchTextChanged(searchText.getText());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void searchSuccess(List<NightclubInfo> nightclubInfos) {
        // Clears first so that old rows disappear even when the new result is empty. Example: five
        // results, then a search with none, leaves an empty list with the empty view shown.
        barAdapter.setItems((List) null);
        if (EmptyUtils.isEmptyList(nightclubInfos)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            barAdapter.setItems(nightclubInfos);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The click position is used directly as an index into the adapter's current items.
        NightclubInfo nightclub = barAdapter.getItems().get(index);
        // Saves the club name as a keyword before opening details.
        nightclubPresenter.saveKeyword(nightclub.getNightclubname());
        openClubDetails(nightclub);
    }

    private void openClubDetails(NightclubInfo nightclubInfo) {
        // Created on the first click and reused, with the clicked club set each time.
        if (detailsIntent == null) {
            detailsIntent = new ClubDetailsIntent();
        }
        detailsIntent.setNightclubInfo(nightclubInfo).launch((Context) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TalkingData page start is paired with the end in onStop, under the same page name.
        TCAgent.onPageStart(SearchActivity.this, "clubsearchpage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page start and resume are paired with the end and pause in onPause.
        MobclickAgent.onPageStart("clubsearchpage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(SearchActivity.this, "clubsearchpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("clubsearchpage");
        MobclickAgent.onPause(this);
    }

    private SearchLinkageInfoView.LinkageClickListener linkageListener = new SearchLinkageInfoView.LinkageClickListener() {

        @Override
        public void onRecommendKeyClick(int position, String text) {
            searchText.setText(text);
            // A recommended keyword sends its rid with an empty hid; a history keyword below does
            // the reverse.
            recordPresenter.queryNearby(recommendList.get(position).getRid(), "");
        }

        @Override
        public void onHistoryKeyClick(int position, String text) {
            searchText.setText(text);
            recordPresenter.queryNearby("", historyList.get(position).getHid());
        }
    };
}
