/*
 * A nightclub search page: SearchTextView takes the list view and adapter, and its editor action,
 * clear callback and list clicks are handled by separate listener classes that hold this activity.
 * search() copies the typed keyword into one reused request entity, lets the presenter validate
 * it, and sends it. The returned club list goes to the adapter. Pull-up loading is turned off, and
 * retry resends the last request.
 */
package com.ralvedex.goplay.activity;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.SearchPresenter;
import com.ralvedex.goplay.adapter.SearchAdapter;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.NightclubSearchRequestEntity;
import com.ralvedex.goplay.bean.response.NightclubSearchResponseEntity;
import com.ralvedex.goplay.customwidge.SearchTextView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.utils.KeyboardUtils;

/**
 * 酒吧搜索页
 */
public class SearchActivity extends BaseActivity {

    private SearchTextView searchTextView;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;

    private SearchPresenter presenter;
    /**
     * One request object is reused for every search and retry; search() overwrites keyvalue each
     * time.
     */
    private NightclubSearchRequestEntity request;
    SearchAdapter adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void findViews() {
        searchTextView = (SearchTextView) findViewById(R.id.stv_search);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_orderlist);
        // -1 is View.NO_ID, so the list's id from the layout is cleared.
        pullRefreshListView.setId(-1);
    }

    @Override
    protected void initData() {
        listView = pullRefreshListView.getRefreshableView();
        request = new NightclubSearchRequestEntity();
        presenter = new SearchPresenter(activity, this);
        adapter = new SearchAdapter(activity);
        // Turns off pull-up loading; pull-down still reaches SearchRefreshListener.
        pullRefreshListView.setPullLoadEnabled(false);
    }

    @Override
    protected void setListeners() {
        searchTextView.setListView(listView);
        searchTextView.setAdapter(adapter);
        searchTextView.setClearCallback(clearCallback);
        searchTextView.setOnEditorActionListener(editorActionListener);
        listView.setOnItemClickListener(itemClickListener);
        pullRefreshListView.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initViews() {
        // Nothing is fetched on entry, so any loading view is dismissed until the user searches.
        dismissLoading();
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void retry(String tag, Object content) {
        // Resends the last request without rereading the search box; nothing happens if the
        // presenter rejects it.
        if (presenter.checkRequest(request)) {
            showLoading(null, null);
            presenter.search(request);
        }
    }

    /**
     * Sets the keyword, then shows loading, sends the request and hides the keyboard, but only
     * when checkRequest accepts it.
     */
    final void search() {
        request.keyvalue = searchTextView.getText();
        if (presenter.checkRequest(request)) {
            showLoading(null, null);
            presenter.search(request);
            KeyboardUtils.hideKeyboard(searchTextView.getSearchView(), context);
        }
    }

    /**
     * These listeners are built while the activity is constructed, each holding this activity, and
     * are attached in setListeners.
     */
    private SearchTextView.ClearCallback clearCallback = new SearchClearCallback(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new SearchRefreshListener(this);

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(url, responseEntity);
        // Both indicators stop before the URL switch, so they stop even for an unmatched URL.
        dismissLoading();
        pullRefreshListView.onRefreshComplete();
        switch (url) {
            case "http://mapi.nightlife.example/api5/Home/Nightclub/search":
                // Assumes the search endpoint always returns a NightclubSearchResponseEntity.
                NightclubSearchResponseEntity entity = (NightclubSearchResponseEntity) responseEntity;
                adapter.setData(entity.getNightclublist());
                break;
        }
    }

    @Override
    public void taskError(String url, String error) {
        super.taskError(url, error);
        // The refresh indicator is stopped and the error text asks the user to tap to try again.
        pullRefreshListView.onRefreshComplete();
        showError("搜索失败,点我重试");
    }

}
