/*
 * Opens the card and voucher screen with a URL and a flag saying whether the default URL format
 * applies. Both are plain extras that the receiving activity reads back.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.MyCardVoucherActivity;

public class MyCardVoucherIntent extends BaseIntent {

    public MyCardVoucherIntent setUrl(String url) {
        putExtra("url", url);
        return this;
    }

    public MyCardVoucherIntent setUseDefaultUrlFormat(boolean useDefaultUrlFormat) {
        putExtra("isUseDefaultUrlFormat", useDefaultUrlFormat);
        return this;
    }

    public String getUrl(Activity activity) {
        return activity.getIntent().getStringExtra("url");
    }

    public boolean getUseDefaultUrlFormat(Activity activity) {
        // When setUseDefaultUrlFormat was never called, this defaults to true, so the default
        // format applies unless it is turned off explicitly.
        return activity.getIntent().getBooleanExtra("isUseDefaultUrlFormat", true);
    }

    public void launch(Context context) {
        setClass(context, MyCardVoucherActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
