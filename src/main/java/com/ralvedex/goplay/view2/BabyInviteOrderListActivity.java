/*
 * Shows the invite order list as a web page loaded for the current babyid, inside a full-screen
 * bridge web view created in code.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 我的邀约
 */
public class BabyInviteOrderListActivity extends BaseWebLoadingActivity {

    private WVJBWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        // The view is created and attached before initLoadingData, which registers a bridge
        // handler on it and loads the page.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {
        registerJs(webView, "inviteMyorderMapClick", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback callback) {
            }
        });

        // Registered before loadUrl, so the history-clearing pattern is already set when the first
        // list page loads.
        setClearHistroyEnableRegexUrl("http://api.partyapp.example/api9/Home/Mys/invitemyorder?"); //模糊匹配

        setWebChromeClient(webView);
        loadUrl("http://api.partyapp.example/api9/Home/Mys/invitemyorder?babyid=" + App.getBabyId());
    }


}
