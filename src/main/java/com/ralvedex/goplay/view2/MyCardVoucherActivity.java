package com.ralvedex.goplay.view2;

/**
 * 我的优惠券: the coupon page whose URL MyCardVoucherIntent carries (under the extras WebViewIntent
 * uses), shown as WebViewActivity shows a page, under its own title.
 */
public class MyCardVoucherActivity extends WebViewActivity {

    @Override
    protected void initLoadingData() {
        setEnableTitle(false);
        setTitle("我的优惠券");
        super.initLoadingData();
    }
}
