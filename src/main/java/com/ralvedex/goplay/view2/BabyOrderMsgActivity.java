/*
 * Sets up a screen that shows the message layout and finds its pull-to-refresh list, keeping the
 * inner ListView it wraps. No data is loaded here, and retry does nothing.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

public class BabyOrderMsgActivity extends BaseLoadingActivity {

    private PullToRefreshListView pullRefreshListView;
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);


    }

    @Override
    protected void initLoadingViews() {
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Needs pullRefreshListView to have been found first, because the inner list is read from
        // it.
        listView = pullRefreshListView.getRefreshableView();
    }

    @Override
    protected void initLoadingData() {
    }

    @Override
    public void retry(String reTryType) {

    }
}
