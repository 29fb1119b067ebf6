package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.MyCardVoucherIntent;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

/**
 * 我的优惠券: the coupon page whose URL MyCardVoucherIntent carries. With the default URL format
 * the page is loaded through loadUrl, which adds the app's parameters; otherwise as given.
 */
public class MyCardVoucherActivity extends BaseWebLoadingActivity {
    private WVJBWebView webView;
    private MyCardVoucherIntent voucherIntent;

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
        setEnableTitle(false);
        setTitle("我的优惠券");
        voucherIntent = new MyCardVoucherIntent();
        setWebChromeClient(webView);
        String url = voucherIntent.getUrl(this);
        if (voucherIntent.getUseDefaultUrlFormat(this)) {
            loadUrl(url);
        } else {
            webView.loadUrl(UrlBuilder.toServer(url));
        }
    }
}
