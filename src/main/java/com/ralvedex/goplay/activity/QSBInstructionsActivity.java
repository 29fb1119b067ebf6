/*
 * Shows one web page built from the currency_info endpoint through buildUrl, which passes the URL
 * to UrlBuilder.build. findViews sets up the WebView right after looking it up, so the settings
 * apply before initData loads the page. setListeners installs InstructionsWebViewClient, retry
 * reloads the same URL, and a title tap scrolls to the top.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;

/**
 * 红包说明
 */
public class QSBInstructionsActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_webview_only);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.wb_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, retry included, fetch from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    protected void initData() {

        // Logs the built URL at error level; buildUrl runs twice, once for the log and once for
        // the load.
        Log.e("getUrl",buildUrl("http://mapi.app.example/api3/Home/Webview/currency_info?"));

        webView.loadUrl(buildUrl("http://mapi.app.example/api3/Home/Webview/currency_info?"));

    }

    @Override
    protected void setListeners() {
        webView.setWebViewClient(new InstructionsWebViewClient(this));
    }

    protected String buildUrl(String url) {
        return UrlBuilder.build(url);
    }

    @Override
    protected void initViews() {
        tv_title.setText("示例红包说明");
    }

    @Override
    protected void retry(String url,Object data) {
        webView.loadUrl(buildUrl("http://mapi.app.example/api3/Home/Webview/currency_info?"));
    }

    @Override
    protected void titleClick() {
        webView.scrollTo(0,0);
    }


}
