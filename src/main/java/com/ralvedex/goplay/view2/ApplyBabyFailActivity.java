/*
 * Shows the baby verification failure page in a full-screen WVJBWebView and lets that page send
 * the user back to the application screen. loadData registers the "babyapplystatus" bridge handler
 * before loading the page. The handler ignores its data, opens ApplyBabyActivity and finishes this
 * screen.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 宝贝认证失败
 */
public class ApplyBabyFailActivity extends BaseWebLoadingActivity {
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
        setWebChromeClient(webView);
        registerJs(webView, "babyapplystatus", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback jsResponseCallback) {
                Intent intent = new Intent(getApplicationContext(), ApplyBabyActivity.class);
                startActivity(intent);
                // Finishing here keeps back navigation from returning to the failure page.
                finish();
            }
        });
        loadUrl("http://mapi.service.example/api9/Home/Mys/auditfail?");
    }
}
