/*
 * Opens WebViewActivity with a URL and an optional format flag, which the activity reads back from
 * its launching intent.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.WebViewActivity;

/**
 *  webview
 */

public class WebViewIntent extends BaseIntent  {


    public WebViewIntent setUrl(String url) {
        putExtra("url", url);
        return this;
    }

    public WebViewIntent setUseDefaultUrlFormat(boolean isUse){
        putExtra("isUseDefaultUrlFormat",isUse);
        return this;
    }

    public String getUrl(Activity activity) {
        return activity.getIntent().getStringExtra("url");
    }

    public boolean isUseDefaultUrlFormat(Activity context) {
        // Returns true when setUseDefaultUrlFormat was never called.
        return context.getIntent().getBooleanExtra("isUseDefaultUrlFormat",true);
    }

    public void start(Context context) {
        setClass(context, WebViewActivity.class);
        // NEW_TASK allows start to be called from a non-Activity Context. setFlags replaces any
        // flags added before it.
        setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }
}
