package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.BookMeOrderDetailsIntent;
import com.ralvedex.goplay.mvp.view.RefuseView;
import com.ralvedex.goplay.presenter3.RefuseOrderPresenter;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 邀约我的订单详情: web page of one booking that invites me (the baby). Besides the map and chat
 * handlers of the order list page, the page hands the baby's answer (a status with an optional
 * refusal reason) to the refuse presenter; the page is reloaded once it is accepted.
 */
public class BookMeOrderDetailsActivity extends BaseWebLoadingActivity implements RefuseView {
    private WVJBWebView webView;
    private RefuseOrderPresenter refusePresenter;
    private String orderUrl;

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
        final String orderId = new BookMeOrderDetailsIntent().getOrderId(this);
        refusePresenter = new RefuseOrderPresenter(this, this);
        registerMapAndChat(webView);
        registerRefuse(webView, refusePresenter);
        setWebChromeClient(webView);
        orderUrl = "http://mapi.service.example/api9/Home/Mys/invitemyorderinfo?orderid=" + orderId;
        loadUrl(orderUrl);
    }

    @Override
    public void refuseSuccess() {
        ToastUtils.showLongToast("操作成功");
        loadUrl(orderUrl);
    }
}
