package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 我的约单: web page of the bookings this member made with babies. As on the babies' own list
 * (InviteMeOrderActivity), the page can open the meeting place on a map or a chat.
 */
public class MyInviteOrderActivity extends BaseWebLoadingActivity {
    private static final String URL = "http://mapi.service.example/api9/Home/Mys/myinviteorder?";

    private WVJBWebView webView;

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
        // Handlers are registered before loadUrl, so the page can call them as soon as it runs.
        registerMapAndChat(webView);
        setWebChromeClient(webView);
        setClearHistroyEnableRegexUrl(URL);
        loadUrl(URL);
    }
}
