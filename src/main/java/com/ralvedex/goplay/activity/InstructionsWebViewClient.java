package com.ralvedex.goplay.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Red packet rule pages (and merchant sign-up pages, with their own error text): links stay in the
 * view; the screen shows loading, the page or the retry view.
 */
class InstructionsWebViewClient extends WebViewClient {
    final BaseActivity owner;
    private final String errorMessage;

    InstructionsWebViewClient(BaseActivity owner) {
        this(owner, "红包说明加载失败,点我重试");
    }

    InstructionsWebViewClient(BaseActivity owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        owner.showLoading(null, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.showError(errorMessage);
    }
}
