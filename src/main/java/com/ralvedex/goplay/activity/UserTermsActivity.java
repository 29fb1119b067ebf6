/*
 * Shows the user agreement in a full-screen WebView with JavaScript enabled. The page address has
 * auth parameters appended and is then passed through UrlBuilder.toServer. setListeners installs
 * the client that drives the loading indicator and the error view, and the error view's retry
 * reloads the same page. findViews must run before initData and setListeners, because both use the
 * webView field it fills.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.utils2.UrlUtils;

public class UserTermsActivity extends BaseActivity {

    private WebView webView;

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
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        // Auth params are appended first, and toServer then maps the resulting address.
        webView.loadUrl(UrlBuilder.toServer(UrlUtils.appendAuthParams("http://mapi.app.example/api9/Home/Webview/userclause?")));
    }

    @Override
    protected void setListeners() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this WebView and returns true to suppress default
                // handling; only links on the app's own host get auth params added.
                webView.loadUrl(isAppHost(url) ? UrlUtils.appendAuthParams(url) : url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading view, and onPageFinished dismisses it.
                showLoading(null, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error shows a retry view; a tap on it arrives in retry(), which reloads
                // the initial page.
                showError("用户协议获取失败,点我重试");
            }
        });
    }

    private static boolean isAppHost(String url) {
        // A null URL counts as foreign, and so does a URL whose parsed host is null, since
        // equalsIgnoreCase of null is false.
        if (url == null) {
            return false;
        }
        return "mapi.app.example".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void initViews() {
        tv_title.setText("用户协议");
    }

    /**
     * Ignores tag and data; it shows loading first and reloads the address built the same way as
     * in initData.
     */
    @Override
    public void retry(String tag, Object date) {
        showLoading(null, null);
        webView.loadUrl(UrlBuilder.toServer(UrlUtils.appendAuthParams("http://mapi.app.example/api9/Home/Webview/userclause?")));
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the page back to the top.
        webView.scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
