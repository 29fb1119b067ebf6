/*
 * Shows the baby comments list page in a full-screen WVJBWebView; loadData sets the web chrome
 * client and then loads a fixed address, and no bridge handlers are registered.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 宝贝评论列表
 */
public class BabyCommentsActivity extends BaseWebLoadingActivity {
    private WVJBWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(webView);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Setting the chrome client before loadUrl lets it handle the first page load.
        setWebChromeClient(webView);
        loadUrl("http://mapi.service.example/api9/Home/Mys/reviewBabyList?");
    }
}
