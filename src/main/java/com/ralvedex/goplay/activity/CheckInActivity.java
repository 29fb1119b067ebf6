/*
 * Shows one web page in a WebView. initData enables JavaScript, shows the loading indicator and
 * loads the URL from UrlBuilder.build; retry repeats that load. setListeners installs
 * CheckInWebViewClient, and tapping the title scrolls the page to the top.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.CheckInWebViewClient;
import com.ralvedex.goplay.common.UrlBuilder;

/**
 * 商家入驻
 */
public class CheckInActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_webview_only);
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.wb_webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        showLoading(null, null);
        webView.loadUrl(UrlBuilder.build("http://mapi.app.example/api3/Home/Webview/shopprocess?"));
    }

    @Override
    protected void setListeners() {
        webView.setWebViewClient(new CheckInWebViewClient(this));
    }

    @Override
    protected void initViews() {
        tv_title.setText("商家入驻");
    }

    @Override
    protected void retry(String url, Object data) {
        // Shows the indicator again before reloading, as initData does.
        showLoading(null, null);
        webView.loadUrl(UrlBuilder.build("http://mapi.app.example/api3/Home/Webview/shopprocess?"));
    }


    @Override
    protected void titleClick() {
        webView.scrollTo(0, 0);
    }
}
