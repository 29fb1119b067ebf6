/*
 * Shows an advert's web page in a single WebView. The advert in the launching Intent supplies the
 * page title and the URL. The WebView is set up and loads that URL, and initViews later puts the
 * title into the shared title bar. The retry hook reloads whatever URL string it is given, and the
 * WebView is destroyed when the activity ends.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.Advertlist;

/**
 * 广告详情界面
 */

@SuppressLint("SetJavaScriptEnabled")
public class ADDetailsActivity extends BaseActivity {

    WebView webView;
    /*get*/private String pageTitle = "";
    /*get*/private String linkUrl = "";
    /*get*/private Advertlist advertlist;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_webview_only);
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.wb_webView);
    }


    @Override
    protected void initData() {
        // If the "Advertlist" extra is absent, pageTitle and linkUrl keep their field initial
        // values, and those values are the ones loaded and shown.
        advertlist = (Advertlist) getIntent().getSerializableExtra("Advertlist");
        if (advertlist != null) {
            pageTitle = advertlist.getTitle();
            linkUrl = advertlist.getLinkurl();
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // With caching off, every load fetches the page again from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(linkUrl);

    }

    @Override
    protected void setListeners() {
        webView.setWebViewClient(new ADWebViewClient(this));
    }

    @Override
    protected void initViews() {
        tv_title.setText(pageTitle);
    }


    @Override
    protected void retry(String method, Object obj) {
        // The method argument itself is loaded as the URL, not the stored linkUrl.
        webView.loadUrl(method);
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, so it does not outlive the
        // screen that holds it.
        webView.destroy();
        super.onDestroy();
    }


}
