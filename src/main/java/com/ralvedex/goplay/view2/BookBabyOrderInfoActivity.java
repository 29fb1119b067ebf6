package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 约单详情: web page of one baby booking that I made (opened after paying it, or from a booking
 * message). The page's bridge handlers open the meeting place on the map and the chat with the
 * baby.
 */
public class BookBabyOrderInfoActivity extends BaseWebLoadingActivity {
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
        String orderId = new BookBabyOrderInfoIntent().getOrderId(this);
        registerMapAndChat(webView);
        setWebChromeClient(webView);
        loadUrl("http://mapi.service.example/api9/Home/Mys/myinviteorderinfo?orderid=" + orderId);
    }
}
