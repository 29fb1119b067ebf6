package com.ralvedex.goplay.intent2;

import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.MyCardVoucherActivity;

/**
 * Passes the page URL under the extra WebViewIntent uses, which MyCardVoucherActivity reads as
 * WebViewActivity does.
 */
public class MyCardVoucherIntent extends BaseIntent {

    public MyCardVoucherIntent setUrl(String url) {
        putExtra("url", url);
        return this;
    }

    /**
     * NEW_TASK lets this launch from a non-Activity context.
     */
    public void launch(Context context) {
        setClass(context, MyCardVoucherActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
