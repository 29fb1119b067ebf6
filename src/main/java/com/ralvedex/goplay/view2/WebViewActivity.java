package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.WebViewIntent;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * Shows the H5 page named by WebViewIntent, titled by the page. With the default URL format the
 * page is loaded through loadUrl, which adds the app's parameters; otherwise the URL is loaded as
 * given.
 */
public class WebViewActivity extends BaseWebLoadingActivity {
    private WVJBWebView webView;
    private WebViewIntent webViewIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {
        webViewIntent = new WebViewIntent();
        setWebChromeClient(webView);
        String url = webViewIntent.getUrl(this);
        if (webViewIntent.isUseDefaultUrlFormat(this)) {
            loadUrl(url);
        } else {
            webView.loadUrl(UrlBuilder.toServer(url));
        }
    }
}
