/*
 * Shows the verification agreement page for baby applications in a full-screen WVJBWebView.
 * loadData sets the chrome client, registers the "babyapplyknownBack" bridge handler and then
 * loads the fixed agreement page.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 宝贝申请中认证协议
 */
public class BabyAgreementActivity extends BaseWebLoadingActivity {
    private WVJBWebView webView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WVJBWebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        setContentView(webView);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The chrome client and handler are set up before loadUrl, so they are in place from the
        // first page load.
        setWebChromeClient(webView);
        registerJs(webView, "babyapplyknownBack", new WVJBWebView.JsHandler() {
            @Override
            public void handle(Object data, WVJBWebView.JsResponseCallback jsResponseCallback) {
            }
        });
        loadUrl("http://mapi.service.example/api9/Home/Mys/babyapplyknown?");

    }
}
