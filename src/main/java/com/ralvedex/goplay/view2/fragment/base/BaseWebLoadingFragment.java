/*
 * Runs a WebView inside the loading fragment. The subclass supplies the WebView in attachWebView
 * and passes it to configureWebView, which stores it and dismisses the loading overlay when page
 * progress reaches 100. loadUrl and onRetry show the overlay, then load the stored url with a
 * member id appended by UrlUtils. Once the activity exists, a key listener on the root lets the
 * back key step back through web history when enabled, then bindWebEvents runs.
 */
package com.ralvedex.goplay.view2.fragment.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.utils2.UrlUtils;

/**
 * web loading基类
 */
public abstract class BaseWebLoadingFragment extends BaseLoadingFragment {
    private WebView webView;

    public String url;

    private boolean backEnabled = true;

    @Override
    protected void onLayoutReady() {
        // Layout setup is delegated to onBabyFilterClick.
        onBabyFilterClick();
    }

    @Override
    public void onContentViewCreated(View view) {
        attachWebView(view);
    }

    @Override
    public void onPostActivityCreated() {
        //设置返回监听
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the page can go back, both key-down and key-up are consumed, but
                // navigation happens only on ACTION_UP, so one press goes back one page. Otherwise
                // false lets the activity handle back.
                if (backEnabled && webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
        bindWebEvents();
    }

    /**
     * 绑定事件
     */
    public abstract void bindWebEvents();

    protected abstract void attachWebView(View contentView);

    public abstract void onBabyFilterClick();

    /**
     * 配置webview
     */
    public void configureWebView(WebView webView) {
        this.webView = webView;
        // Switches the WebView to software rendering.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //加载chrome提示框
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the page finished loading, so the overlay and any loading
                // dialog are dismissed.
                if (newProgress == 100) {
                    dismissLoadingView();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    protected void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }


    /**
     * Registers handler under the given name on the bridge; it does not call into the page itself.
     */
    public void callHandler(WVJBWebView webView, String message, WVJBWebView.JsHandler handler) {
        webView.registerHandler(message, handler);
    }

    /**
     * 加载url
     *
     * @param url url
     */
    public void loadUrl(String url) {
        // The raw url is kept so onRetry can reload it; the member id is appended on each load,
        // not stored.
        this.url = url;
        showLoading();
        // Needs configureWebView to have run first, because webView is only assigned there.
        webView.loadUrl(UrlUtils.appendMemberId(this.url));
    }

    @Override
    public void onRetry(String tag) {
        showLoading();
        // Clearing the cache and history before reloading makes the retry fetch the page again.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(UrlUtils.appendMemberId(url));
    }
}
